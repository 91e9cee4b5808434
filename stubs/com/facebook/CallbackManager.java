// Facebook SDK stand-in (a sign-in service): hands the host's answer to a screen to the callback of its request code.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.*;
import java.util.function.*;

public class CallbackManager {
	private final Map<Integer, BiConsumer<Integer, Intent>> mCallbacks = new HashMap<>();

	public static class Factory {
		public static CallbackManager create() {
			return new CallbackManager();
		}
	}

	public <RESULT> void registerCallback(int requestCode, final FacebookCallback<RESULT> callback,
			final Function<Bundle, RESULT> result) {
		// Reads plain extras, unlike the SDK: an "error" extra fails, RESULT_OK with data
		// succeeds, anything else cancels.
		mCallbacks.put(requestCode, (resultCode, data) -> {
			if (data != null && data.hasExtra("error")) {
				callback.onError(new FacebookException(data.getStringExtra("error")));
			} else if (resultCode == Activity.RESULT_OK && data != null) {
				callback.onSuccess(result.apply(data.getExtras()));
			} else {
				callback.onCancel();
			}
		});
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		BiConsumer<Integer, Intent> callback = mCallbacks.get(requestCode);
		if (callback != null) {
			callback.accept(resultCode, data);
		}
		return callback != null;
	}
}
