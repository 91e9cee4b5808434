// Facebook SDK stand-in (a sign-in service).
package com.facebook;

public class Profile {
	private static Profile sCurrent;
	private final String mName;

	public Profile(String name) {
		mName = name;
	}

	public static Profile getCurrentProfile() {
		return sCurrent;
	}

	/**
	 * Held in memory only, unlike the SDK, which persists it.
	 */
	public static void setCurrentProfile(Profile profile) {
		sCurrent = profile;
	}

	public String getName() {
		return mName;
	}
}
