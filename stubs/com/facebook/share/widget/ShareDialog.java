// Facebook SDK stand-in (a sign-in service).
package com.facebook.share.widget;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;

public class ShareDialog extends FacebookDialogBase<ShareContent, Sharer.Result> {

	public ShareDialog(Activity activity) {
		super(activity, 64207, "com.facebook.SHARE");
	}

	@Override
	protected Sharer.Result result(Bundle extras) {
		return new Sharer.Result(extras.getString("post_id"));
	}
}
