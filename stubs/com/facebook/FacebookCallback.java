package com.facebook;

// Facebook SDK stand-in (a sign-in service).
public interface FacebookCallback<RESULT> {
	void onSuccess(RESULT result);

	void onCancel();

	void onError(FacebookException error);
}
