/*
 * Checks the sign-in flows end to end through MainActivity's lines and dialogs. It covers stored
 * email credentials, the email form, Facebook login with its one-time email binding, failures with
 * their retry dialogs, and switching account from the user center. Each helper ends settled, so
 * dialogs and lines are ready to inspect.
 */
package com.brasaria.kof98.us;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.facebook.AccessToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import brasaria.android.channels.FB_Play.Brasaria_FBPlay_Charging;
import brasaria.android.channels.USLoginUi.Brasaria_US_ChangeLogin;
import brasaria.android.pay.Brasaria_Entry_Model;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	/**
	 * Stores email as the login type and, when an account is given, credentials under the keys
	 * accout and pwd. It then restarts so the new start reads them.
	 */
	private static Start StoredEmail(String account, String pwd) throws Exception {
		Start app = Start.launch();
		Brasaria_FBPlay_Charging.SetUp_Login_type(Brasaria_FBPlay_Charging.UP_LOGIN_TYPE_EMAIL);
		if (account != null) {
			Brasaria_FBPlay_Charging.setEmailLoginInfo("{\"accout\":\"" + account + "\",\"pwd\":\"" + pwd + "\"}");
		}
		app.restart();
		return app;
	}

	// signed in with Google, the user center's switch opens the change-login dialog
	private static Start SwitchFrom(String googleUser) throws Exception {
		Start app = Start.launch();
		app.answer(googleUser);
		app.channel.Goto_UserCenter();
		// The user center shows the signed-in user's id before the switch button is clicked.
		assertEquals("User ID: " + Brasaria_Entry_Model.getInstance().userInfo.getUserID(), app.text("brasaria_us_usercenter_user"));
		app.click("brasaria_us_usercenter_switch");
		return app;
	}

	@Test
	public void theEmailFormSignsInAndItsCredentialsSignInTheNextStart() throws Exception {
		Start app = StoredEmail(null, null);
		app.fill("brasaria_us_email", "ann@x.y");
		app.click("brasaria_emaillogin_btn");
		// An email without a password is refused with a toast, and the form stays open.
		assertEquals("Enter your email and password", ShadowToast.getTextOfLatestToast());
		app.fill("brasaria_us_pwd", "pw");
		app.click("brasaria_emaillogin_btn");
		assertNull(Start.dialog());
		// The restart opens no form because the saved credentials sign in by themselves. The new
		// activity's lines show init, then a login with platformId 0233 and the email.
		app.restart();
		assertNull(Start.dialog());
		assertTrue(app.lines(), app.lines().matches("(?s)Brasaria_InitSuccess\nBrasaria_LoginSuccess \\[\\S+, \\{\"userId\":\"\\d+\",\"platformId\":\"0233\",\"email\":\"ann@x.y\".*"));
	}

	@Test
	public void aWrongPasswordFailsAndClearsTheCredentials() throws Exception {
		StoredEmail("bea@x.y", "right");
		// The first start signed in with the right password, so this start's wrong one is refused
		// with code 1002.
		Start app = StoredEmail("bea@x.y", "wrong");
		app.shows("Brasaria_LoginFail [1002, Wrong password]");
		app.restart();
		// The failure cleared the credentials, so the next start shows the email form again.
		assertNotNull(app.view("brasaria_emaillogin_btn"));
	}

	@Test
	public void theEmailFormOpenedBySwitchingReportsASwitch() throws Exception {
		Start app = SwitchFrom("dan");
		app.click("brasaria_us_changelogin_email");
		app.fillEmail("dan@x.y");
		app.click("brasaria_emaillogin_btn");
		// Because the form was opened by switching, success is reported as a switch rather than a
		// login.
		app.shows("Brasaria_SwitchingLoginSuccess");
	}

	@Test
	public void facebookLoginBindsAnEmailOnceAndLogoutClearsTheUser() throws Exception {
		Start app = Start.FacebookLogin("eve");
		app.fillEmail("eve@x.y");
		app.click("brasaria_us_bindemail_btn");
		// Binding an email completes the Facebook login with the stored user's token.
		app.shows("LoginSuccess [" + Brasaria_Entry_Model.getInstance().userInfo.getUserToken());
		app.channel.logout();
		assertNull(Brasaria_Entry_Model.getInstance().userInfo.getUserID());
		assertNull(AccessToken.getCurrentAccessToken());
		app.channel.Login();
		app.answer("eve");
		// Signing in again as eve asks for no email, since it was bound once.
		assertNull(Start.dialog());
		app.shows("Brasaria_LogoutSuccess\nBrasaria_LoginSuccess");
	}

	@Test
	public void anEmailTheServerRefusesFailsTheFacebookLogin() throws Exception {
		Start app = null;
		// Both users bind the same email. The second binding is refused, and the second start's
		// lines hold no login.
		for (String user : new String[] { "gil", "hal" }) {
			app = Start.FacebookLogin(user);
			app.fillEmail("taken@x.y");
			app.click("brasaria_us_bindemail_btn");
		}
		assertFalse(app.lines(), app.lines().contains("LoginSuccess"));
		assertEquals("Login failed", app.text("brasaria_us_loginfail_msg"));
	}

	@Test
	public void aCancelledLoginShowsTheFailDialogWhoseRetryOffersTheSwitch() throws Exception {
		Start app = Start.FacebookLogin(null);
		// A cancelled Facebook login opens the fail dialog, whose retry opens the change-login
		// dialog.
		app.click("brasaria_us_loginfail_retry");
		assertNotNull(app.view("brasaria_us_changelogin_fb"));
		app = Start.launch();
		app.answer(null);
		// A cancelled Google sign-in shows a toast and the same fail dialog.
		assertEquals("Google sign-in cancelled", ShadowToast.getTextOfLatestToast());
		assertNotNull(app.view("brasaria_us_loginfail_retry"));
	}

	@Test
	public void switchingToGoogleLogsOutAndTheNextLoginUsesGoogle() throws Exception {
		Start app = SwitchFrom("max");
		app.click("brasaria_us_changelogin_google");
		// Choosing Google logs the current user out, and the next Login opens Google sign-in.
		app.shows("Brasaria_LogoutSuccess");
		app.channel.Login();
		assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", app.screen().getAction());
	}

	@Test
	public void aFailedSwitchToFacebookOffersARetryAndTheSwitchSticks() throws Exception {
		Start app = SwitchFrom("lea");
		app.click("brasaria_us_changelogin_fb");
		app.answer(null);
		// A cancelled Facebook screen during a switch shows the reminder box. Confirming and
		// retrying reaches the dialog with the skip button.
		assertEquals("Switching account failed", app.text("brasaria_us_reminder_msg"));
		app.click("brasaria_us_reminder_confirm");
		app.click("brasaria_us_changelogin_fb");
		app.answer("lea-fb");
		app.click("brasaria_us_skip_btn");
		app.shows("Brasaria_SwitchingLoginSuccess");
		// The switch stays: Login now opens no screen and shows the skip-button dialog again.
		app.channel.Login();
		app.settle();
		assertNull(app.screen());
		assertNotNull(app.view("brasaria_us_skip_btn"));
	}

	@Test
	public void theFacebookButtonIsGoneOnceCloseFacebookTimeHasPassed() throws Exception {
		Start app = Start.launch();
		// closeFacebookTime is put into the manifest meta-data as a time already past, before the
		// dialog is built.
		shadowOf(app.activity.getPackageManager()).getInternalMutablePackageInfo(app.activity.getPackageName())
				.applicationInfo.metaData.putString("closeFacebookTime", "2020-01-01 00:00:00");
		new Brasaria_US_ChangeLogin(app.activity).show();
		assertEquals(View.GONE, app.view("brasaria_us_changelogin_fb").getVisibility());
	}
}
