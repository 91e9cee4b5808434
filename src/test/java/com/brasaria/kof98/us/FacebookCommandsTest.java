/*
 * Drives Facebook commands sent through Channel_Spreads and checks the answer each one reports to
 * the game. It covers a share from a Google player without a Facebook binding, friend-list paging
 * with GraphRequest answers registered per path, and a run of single commands after a Facebook
 * login.
 */
package com.brasaria.kof98.us;

import static org.junit.Assert.*;

import com.facebook.GraphRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FacebookCommandsTest {

	// a Google player with no binding sends share: the bind dialog opens instead, where it clicks
	private static Start GooglePlayerSharing(String user, String click) throws Exception {
		Start app = Start.launch();
		app.answer(user);
		app.channel.Channel_Spreads("share", "Title", "Text", "https://x.y/");
		assertNull(app.screen());
		app.click(click);
		return app;
	}

	@Test
	public void bindingFacebookThenRunsTheCommand() throws Exception {
		Start app = GooglePlayerSharing("pia", "brasaria_us_bing_btn");
		app.answer("pia-fb");
		app.click("brasaria_us_reminder_confirm");
		// After binding and confirming, the share screen opens with the command's link, and
		// answering it reports code 0.
		assertEquals("https://x.y/", app.screen().getStringExtra("link"));
		app.answer("pia-fb");
		app.shows("[share, {\"code\":0}]");
	}

	@Test
	public void aRefusedBindingShowsTheRetryBoxWithTheCodesText() throws Exception {
		// A Facebook login as ros-fb first ties that Facebook user to an account of its own, so
		// binding it to ros is refused.
		Start.FacebookLogin("ros-fb");
		Start app = GooglePlayerSharing("ros", "brasaria_us_bing_btn");
		app.answer("ros-fb");
		assertEquals("This sign-in already belongs to another account", app.text("brasaria_us_reminder_msg"));
	}

	@Test
	public void closingTheBindDialogRunsTheCommandWithoutBinding() throws Exception {
		Start app = GooglePlayerSharing("quin", "brasaria_us_usercenter_close_btn");
		// Closing the bind dialog still runs the command, which opens the Facebook login screen;
		// cancelling that reports code 11.
		assertEquals("com.facebook.LOGIN", app.screen().getAction());
		app.answer(null);
		app.shows("[share, {\"code\":11,\"msg\":\"cancel\"}]");
	}

	@Test
	public void friendListsPageAndSendTheCursor() throws Exception {
		Start app = Start.FacebookLogin("sam");
		// The first page holds data 1, cursor C1 and next link p2. _after asks for
		// me/friends?after=C1, _next fetches p2, and taggable_friends has no registered answer,
		// giving code 803.
		GraphRequest.registerAnswer("me/friends?limit=2", new JSONObject(
				"{\"data\":[1],\"paging\":{\"cursors\":{\"after\":\"C1\"},\"next\":\"p2\"}}"));
		GraphRequest.registerAnswer("p2", new JSONObject("{\"data\":[2]}"));
		GraphRequest.registerAnswer("me/friends?after=C1", new JSONObject("{\"data\":[3]}"));
		for (String command : new String[] { "FB_GetFriendList", "FB_GetFriendList_after", "FB_GetFriendList",
				"FB_GetFriendList_next", "FB_GetFriendList_taggable" }) {
			// Each command gets limit 2 and settles before the next, so _after and _next use the
			// cursor and link left by the list call before them.
			app.channel.Channel_Spreads(command, "2");
			app.settle();
		}
		app.shows("[FB_GetFriendList, {\"code\":0,\"data\":{\"data\":[1]", "_after, {\"code\":0,\"data\":{\"data\":[3]",
				"[FB_GetFriendList, {\"code\":0", "_next, {\"code\":0,\"data\":{\"data\":[2]",
				"_taggable, {\"code\":803,\"msg\":\"no answer for me\\/taggable_friends?limit=2\"}]");
	}

	@Test
	public void eachCommandAnswers() throws Exception {
		Start app = Start.FacebookLogin("tom");
		app.channel.Channel_Spreads("Login");
		app.channel.Channel_Spreads("GetFriendInfo");
		app.settle();
		app.channel.Channel_Spreads("PhotoShare", "/sdcard/a.png");
		app.settle();
		// The photo path is sent as a file URI.
		assertEquals("file:///sdcard/a.png", app.screen().getStringExtra("photo"));
		app.answer("tom");
		app.channel.Channel_Spreads("Friend_Invitation", "Come", "u1", "u2");
		app.settle();
		assertEquals("[u1, u2]", app.screen().getStringArrayListExtra("to").toString());
		app.answer("tom");
		// GoSnsShare reports under share; its screen answered as cancelled gives code 11.
		app.channel.GoSnsShare(1, "T", "C", null, "https://x.y/");
		app.settle();
		app.answer(null);
		app.shows("[Login, {\"code\":0,\"userId\":\"tom\",\"token\":\"token-tom\"}]", "[GetFriendInfo, {\"code\":0,\"data\":{\"id\":\"tom\"",
				"[PhotoShare, {\"code\":0}]", "[Friend_Invitation, {\"code\":0,", "[share, {\"code\":11,");
	}
}
