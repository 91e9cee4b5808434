package com.google.android.gms.auth.api.signin;

// Google Sign-In stand-in (a sign-in service).
public class GoogleSignInOptions {
	public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();
}
