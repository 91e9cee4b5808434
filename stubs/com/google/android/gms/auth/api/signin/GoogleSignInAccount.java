// Google Sign-In stand-in (a sign-in service).
package com.google.android.gms.auth.api.signin;

import android.net.Uri;
import android.os.Bundle;

public class GoogleSignInAccount {
	private final Bundle mExtras;

	GoogleSignInAccount(Bundle extras) {
		mExtras = extras;
	}

	public String getId() {
		return mExtras.getString("user_id");
	}

	/**
	 * Real accounts give null unless options requested ID tokens.
	 */
	public String getIdToken() {
		return mExtras.getString("access_token");
	}

	public String getDisplayName() {
		return mExtras.getString("name");
	}

	public Uri getPhotoUrl() {
		String photo = mExtras.getString("photo_url");
		return photo == null ? null : Uri.parse(photo);
	}
}
