// Facebook SDK stand-in (a sign-in service): its login screen: intent com.facebook.LOGIN, answered by the host (README).
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.*;

import java.util.Collection;

public class LoginManager {
	private static final int REQUEST_CODE = 64206;
	private static final LoginManager sInstance = new LoginManager();

	public static LoginManager getInstance() {
		return sInstance;
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
		callbackManager.registerCallback(REQUEST_CODE, callback, extras -> {
			AccessToken.setCurrentAccessToken(new AccessToken(extras.getString("access_token"), extras.getString("user_id")));
			Profile.setCurrentProfile(new Profile(extras.getString("name")));
			return new LoginResult();
		});
	}

	/**
	 * Permissions are ignored here, while the SDK requests them on its login screen.
	 */
	public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
		activity.startActivityForResult(new Intent("com.facebook.LOGIN"), REQUEST_CODE);
	}

	public void logOut() {
		AccessToken.setCurrentAccessToken(null);
		Profile.setCurrentProfile(null);
	}
}
