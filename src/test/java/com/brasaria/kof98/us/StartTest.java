/*
 * Checks the first start: the init line and feature flags, the texts LoginFail picks by code, and
 * a Google sign-in followed by logouts.
 */
package com.brasaria.kof98.us;

import static org.junit.Assert.*;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import brasaria.android.pay.*;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void theStartShowsInitAndFlagsAndLoginFailFindsItsText() throws Exception {
		Start app = Start.launch();
		assertTrue(app.lines(), app.lines().startsWith("Brasaria_InitSuccess\n"));
		JSONObject flags = new JSONObject(app.channel.GetEnableInterface());
		// The channel offers the user center and logout but no floating frame.
		assertTrue(flags.getBoolean("UserCenter") && !flags.getBoolean("FloatFrame") && flags.getBoolean("Logout"));
		// LoginFail(code) takes the text of brasaria_ucenter_<code>, else the general one
		Brasaria_Statics.LoginFail(1002);
		Brasaria_Statics.LoginFail(4242);
		app.shows("LoginFail [1002, Wrong password]", "LoginFail [4242, Something went wrong, please try again]");
	}

	@Test
	public void aFirstStartSignsInWithGoogleAndLogoutClearsTheUser() throws Exception {
		Start app = Start.launch();
		assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", app.screen().getAction());
		app.answer("jan");
		// The Google sign-in reports a numeric userId and platformId 0232.
		assertTrue(app.lines(), app.lines().matches("(?s).*LoginSuccess \\[\\S+, \\{\"userId\":\"\\d+\",\"platformId\":\"0232\".*"));
		app.channel.logout();
		assertNull(Brasaria_Entry_Model.getInstance().userInfo.getUserID());
		app.channel.Goto_UserCenter();
		app.channel.logout();
		// After the second logout no dialog stays open, and the lines end with a single
		// LogoutSuccess right after a line ending in ].
		assertNull(Start.dialog());
		assertTrue(app.lines(), app.lines().endsWith("]\nBrasaria_LogoutSuccess\n"));
	}
}
