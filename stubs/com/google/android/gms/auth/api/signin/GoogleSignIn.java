// Google Sign-In stand-in (a sign-in service): its screen is answered by the host (README).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleSignIn {

	public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
		return new GoogleSignInClient();
	}

	/**
	 * Reads plain extras: an "error" extra or a missing user_id makes a failed task.
	 */
	public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
		if (data != null && data.hasExtra("error")) {
			return new Task<>(null, new ApiException(8));
		}
		if (data == null || data.getStringExtra("user_id") == null) {
			return new Task<>(null, new ApiException(12501));
		}
		return new Task<>(new GoogleSignInAccount(data.getExtras()), null);
	}
}
