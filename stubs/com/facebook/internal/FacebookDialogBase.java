// Facebook SDK stand-in (a sign-in service): a dialog is an intent started for result, its content as extras.
package com.facebook.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.*;
import com.facebook.share.model.ShareModel;

public abstract class FacebookDialogBase<CONTENT extends ShareModel, RESULT> {
	private final Activity mActivity;
	private final int mRequestCode;
	private final String mAction;

	protected FacebookDialogBase(Activity activity, int requestCode, String action) {
		mActivity = activity;
		mRequestCode = requestCode;
		mAction = action;
	}

	protected abstract RESULT result(Bundle extras);

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<RESULT> callback) {
		callbackManager.registerCallback(mRequestCode, callback, this::result);
	}

	/**
	 * The SDK picks a native app or web dialog; this stub always starts one intent.
	 */
	public void show(CONTENT content) {
		mActivity.startActivityForResult(new Intent(mAction).putExtras(content.toBundle()), mRequestCode);
	}
}
