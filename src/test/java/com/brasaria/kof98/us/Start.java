/*
 * Start wraps one MainActivity under Robolectric. launch resets the SDK's statics and stored login
 * so each test begins at a first start, and restart replaces the activity and starts the account
 * server on the manifest's port. The helpers answer waiting screens, work the top dialog and
 * compare the game's lines. After each action the main looper and the SDK's threads run until
 * quiet, so results are ready to check.
 */
package com.brasaria.kof98.us;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.*;
import android.widget.TextView;

import com.facebook.login.LoginManager;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.*;

import brasaria.android.channels.FB_Play.Brasaria_FBPlay_Charging;
import brasaria.android.channels.ads.Brasaria_3rd_ad;
import brasaria.android.pay.*;
import brasaria.server.Brasaria_US_Server;

// The start and the tests' host: MainActivity under Robolectric, the account server's stand-in up.
// The start runs the steps of -Dsteps="step; ..." (README), printing what shows after each.
@RunWith(RobolectricTestRunner.class)
public class Start {
	public MainActivity activity;
	public Brasaria_FBPlay_Charging channel;
	private ActivityController<MainActivity> mController;
	/**
	 * How many of the current activity's lines print has already written; reset for each new
	 * activity, whose lines start empty.
	 */
	private int mShown;

	// a first start: nothing stored or signed in
	public static Start launch() throws Exception {
		// Clearing the usfbplay preferences, the user, the bound email, the login type and the
		// Facebook session keeps earlier tests from shaping this start.
		RuntimeEnvironment.getApplication().getSharedPreferences("usfbplay", 0).edit().clear().commit();
		Brasaria_Entry_Model.getInstance().userInfo.cleanUserInfo();
		Brasaria_FBPlay_Charging.BindEmail = "";
		Brasaria_FBPlay_Charging.now_Login_type = Brasaria_FBPlay_Charging.UP_LOGIN_TYPE_GOOGLE;
		LoginManager.getInstance().logOut();
		Start start = new Start();
		start.restart();
		return start;
	}

	// a start with Facebook stored as login type, its Facebook screen answered as user
	public static Start FacebookLogin(String user) throws Exception {
		Start app = launch();
		Brasaria_FBPlay_Charging.SetUp_Login_type(Brasaria_FBPlay_Charging.UP_LOGIN_TYPE_FB);
		app.restart();
		app.answer(user);
		return app;
	}

	public void restart() throws Exception {
		if (mController != null) {
			// The old activity runs its pause, stop and destroy callbacks, so the channel sees
			// them as in a running app.
			mController.pause().stop().destroy();
		}
		mController = Robolectric.buildActivity(MainActivity.class);
		// 128 is PackageManager.GET_META_DATA; the server listens on the port of the
		// brasaria_us_server URL the SDK posts to.
		Brasaria_US_Server.start(Uri.parse(mController.get().getPackageManager().getApplicationInfo(
				"com.brasaria.kof98.us", 128).metaData.getString("brasaria_us_server")).getPort());
		while (shadowOf(mController.get()).getNextStartedActivityForResult() != null) {
			// the ended start's screens wait no more
		}
		// setup runs create, start, resume and visible, so init and login begin here.
		activity = mController.setup().get();
		channel = activity.mBrasaria_Charging;
		mShown = 0;
		settle();
	}

	public String lines() {
		return ((TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
	}

	// asserts that the game was shown each text, in this order
	public void shows(String... texts) {
		// Each search starts just past the previous match, so texts must appear in order and
		// without overlap. For example, "A" then "B" in "A\nB" match at 0 and 2, while "B" then
		// "A" fails.
		for (int i = 0, at = 0; i < texts.length; at += texts[i++].length()) {
			at = lines().indexOf(texts[i], at);
			assertTrue("no " + texts[i] + " in order in:\n" + lines(), at >= 0);
		}
	}

	// runs the main looper until the SDK's threads are done and nothing is queued
	public void settle() throws InterruptedException {
		// Three quiet rounds in a row end the loop, and 500 rounds bound it. A round is busy while
		// the looper has queued work or any thread with a default Thread- name is alive. For
		// example, a request thread alive for two rounds gives quiet 0, 0, then 1, 2, 3.
		for (int quiet = 0, i = 0; quiet < 3 && i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
			boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
			for (Thread thread : Thread.getAllStackTraces().keySet()) {
				busy |= thread.getName().startsWith("Thread-") && thread.isAlive();
			}
			quiet = busy ? 0 : quiet + 1;
		}
	}

	public Intent screen() {
		// Peeks without removing, so the screen still waits for answer.
		IntentForResult next = shadowOf(activity).peekNextStartedActivityForResult();
		return next == null ? null : next.intent;
	}

	// answers the waiting screen: OK as user, cancelled when null
	public void answer(String user) throws InterruptedException {
		// Takes the next screen off the list and delivers its result; an OK answer carries
		// user_id, access_token token-<user> and name.
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
				user == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, user == null ? null : new Intent()
						.putExtra("user_id", user).putExtra("access_token", "token-" + user).putExtra("name", user));
		settle();
	}

	public static Dialog dialog() {
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		// Searches from the latest dialog so the one on top is found first; closed dialogs are
		// skipped.
		for (int i = dialogs.size() - 1; i >= 0; i--) {
			if (dialogs.get(i).isShowing()) {
				return dialogs.get(i);
			}
		}
		return null;
	}

	public View view(String id) {
		// Ids are resolved by resource name; with no dialog showing, the view is null.
		return dialog() == null ? null : dialog().findViewById(Brasaria_GetResId.GetId(activity, id, "id"));
	}

	public String text(String id) {
		return ((TextView) view(id)).getText().toString();
	}

	public void fill(String id, String text) {
		((TextView) view(id)).setText(text);
	}

	public void fillEmail(String email) {
		fill("brasaria_us_email", email);
		fill("brasaria_us_pwd", "pw");
	}

	public void click(String id) throws InterruptedException {
		// A hidden or missing view fails the test instead of being clicked.
		assertTrue("no view " + id, view(id) != null && view(id).isShown());
		view(id).performClick();
		settle();
	}

	@Test
	public void start() throws Exception {
		Start start = launch();
		// Steps are split at semicolons with any surrounding spaces, and start is put first so the
		// state after launch prints. For example, -Dsteps="ok ann; click x" runs start, ok ann,
		// then click x.
		for (String step : ("start;" + System.getProperty("steps", "")).split(" *; *")) {
			String[] s = step.split(" ");
			// A step's words are split at single spaces. An unknown first word does nothing, but
			// the step is still settled and printed.
			switch (s[0]) {
			case "restart" -> start.restart();
			case "type" -> Brasaria_FBPlay_Charging.SetUp_Login_type(Integer.parseInt(s[1]));
			case "ok" -> start.answer(s[1]);
			case "cancel" -> start.answer(null);
			case "fill" -> start.fill(s[1], s[2]);
			case "click" -> start.click(s[1]);
			case "usercenter" -> start.channel.Goto_UserCenter();
			case "spreads" -> start.channel.Channel_Spreads(Arrays.copyOfRange(s, 1, s.length));
			case "order" -> System.out.println("Analysis_ChargrInfo " + start.channel.Analysis_ChargrInfo(new JSONObject(s[1])));
			case "pay" -> System.out.println("Pay " + start.channel.Pay());
			case "ad" -> Brasaria_3rd_ad.showVideoAD(start.activity);
			}
			start.settle();
			start.print(step);
		}
	}

	private void print(String step) {
		System.out.println("== " + step);
		// Only lines not printed before are shown, counted by mShown.
		for (String[] lines = lines().split("\n"); mShown < lines.length; mShown++) {
			System.out.println("game: " + lines[mShown]);
		}
		print(dialog() == null ? null : dialog().getWindow().getDecorView());
		IntentForResult next = shadowOf(activity).peekNextStartedActivityForResult();
		// A screen with a negative request code is printed as opened and taken off the list. One
		// awaiting a result stays for an ok or cancel step.
		if (next != null) {
			System.out.println(next.requestCode < 0 ? "opened: " + shadowOf(activity).getNextStartedActivityForResult().intent
					: "screen waiting (ok USER | cancel): " + next.intent.getAction());
		}
	}

	private void print(View view) {
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		} else if (view != null && view.isShown() && view.getId() >>> 24 == 0x7f) {
			System.out.println("dialog: " + view.getResources().getResourceEntryName(view.getId())
					+ (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
		}
	}
}
