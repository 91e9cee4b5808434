// Facebook SDK stand-in (a sign-in service).
package com.facebook.share.widget;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.model.GameRequestContent;

import java.util.List;

public class GameRequestDialog extends FacebookDialogBase<GameRequestContent, GameRequestDialog.Result> {

	public GameRequestDialog(Activity activity) {
		super(activity, 64213, "com.facebook.APP_REQUEST");
	}

	@Override
	protected Result result(Bundle extras) {
		return new Result(extras.getString("request_id"), extras.getStringArrayList("to"));
	}

	public static final class Result {
		private final String mRequestId;
		private final List<String> mRecipients;

		Result(String requestId, List<String> recipients) {
			mRequestId = requestId;
			mRecipients = recipients;
		}

		public String getRequestId() {
			return mRequestId;
		}

		public List<String> getRequestRecipients() {
			return mRecipients;
		}
	}
}
