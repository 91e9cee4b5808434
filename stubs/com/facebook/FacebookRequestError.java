// Facebook SDK stand-in (a sign-in service).
package com.facebook;

public class FacebookRequestError {
	private final int mErrorCode;
	private final String mErrorMessage;

	FacebookRequestError(int errorCode, String errorMessage) {
		mErrorCode = errorCode;
		mErrorMessage = errorMessage;
	}

	public int getErrorCode() {
		return mErrorCode;
	}

	public String getErrorMessage() {
		return mErrorMessage;
	}
}
