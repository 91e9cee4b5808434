/*
 * Signs in with Google, then checks the account with the account server. google_login starts the
 * sign-in activity. onActivityResult reads the account, puts Uid, id token and nickname into
 * Brasaria_Statics.mHashMap_Login, and runs Brasaria_US_LoginAuth on a new thread. Every outcome
 * reaches the Google_Login_callback. init and SetLoginCallback must be called before google_login.
 */
package brasaria.android.channels.FB_Play;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.*;
import com.google.android.gms.common.api.ApiException;

import java.util.HashMap;

import brasaria.android.channels.USNet.Brasaria_US_LoginAuth;
import brasaria.android.pay.*;
import brasaria.android.view.Brasaria_Loading;

/**
 * Google sign-in, then the account server. A switch to Google goes through google_signOut(),
 * LogoutSuccess and the game's next Login(), so every result here passes ischange false.
 */
public class Brasaria_GoogleLogin_Charging {
	public static final String userPlatformId = "0232";
	/**
	 * onActivityResult never checks the request code, so only results for this code should be
	 * forwarded to it.
	 */
	public static final int RC_SIGN_IN = 9001001;
	private GoogleSignInClient mGoogleSignInClient;
	private Google_Login_callback mGoogle_Login_callback;

	public void init() {
		mGoogleSignInClient = GoogleSignIn.getClient(Brasaria_Entry_Model.mActivity,
				GoogleSignInOptions.DEFAULT_SIGN_IN);
	}

	public void SetLoginCallback(Google_Login_callback callback) {
		mGoogle_Login_callback = callback;
	}

	public void google_login() {
		Brasaria_Entry_Model.mActivity.startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		final GoogleSignInAccount account;
		try {
			account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
		} catch (ApiException e) {
			mGoogle_Login_callback.LoginFail(false, e.getStatusCode(), e.getMessage());
			return;
		}
		// A new map on every login, so fields from an earlier account do not carry over;
		// Brasaria_US_LoginAuth copies it.
		Brasaria_Statics.mHashMap_Login = new HashMap<String, String>();
		Brasaria_Statics.mHashMap_Login.put("Uid", account.getId());
		Brasaria_Statics.mHashMap_Login.put("accessToken", account.getIdToken());
		Brasaria_Statics.mHashMap_Login.put("NickName", account.getDisplayName());
		Brasaria_Loading.show_Loading(Brasaria_Entry_Model.mActivity, Brasaria_GetResId.GetString(
				Brasaria_Entry_Model.mActivity, "brasaria_net_logincheck_loading"), false);
		Brasaria_US_LoginAuth loginAuth = new Brasaria_US_LoginAuth(Brasaria_Entry_Model.mActivity, userPlatformId,
				new Brasaria_US_LoginAuth.OnCompleteListener() {
					@Override
					public void onComplete_Success(String brasaria_token, String userinfo) {
						Brasaria_Loading.stop_Loading();
						// A missing photo URL is passed on as an empty string.
						mGoogle_Login_callback.LoginSuccess(false, brasaria_token, userinfo, account.getDisplayName(),
								account.getPhotoUrl() == null ? "" : account.getPhotoUrl().toString());
					}

					@Override
					public void onComplete_Fail(int code, String message) {
						Brasaria_Loading.stop_Loading();
						// A server rejection signs the Google account out without reporting
						// LogoutSuccess, then reports the failure.
						google_signOut_nocallback();
						mGoogle_Login_callback.LoginFail(false, code, message);
					}
				});
		// The server request runs on its own thread, not on the thread that received the activity
		// result.
		new Thread(loginAuth::start).start();
	}

	public void google_signOut() {
		mGoogleSignInClient.signOut();
		// Unlike google_signOut_nocallback, this also tells the game that logout succeeded.
		Brasaria_Statics.LogoutSuccess();
	}

	public void google_signOut_nocallback() {
		mGoogleSignInClient.signOut();
	}

	public void onStart() {
	}

	public void onStop() {
	}

	public interface Google_Login_callback {
		void LoginSuccess(boolean ischange, String token, String data, String nikename, String icon);

		void LoginFail(boolean ischange, int code, String data);
	}
}
