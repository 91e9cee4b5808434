// Google Sign-In stand-in (a sign-in service).
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {

	public Intent getSignInIntent() {
		return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
	}

	/**
	 * No sign-in is cleared here, unlike Google's client.
	 */
	public Task<Void> signOut() {
		return new Task<>(null, null);
	}
}
