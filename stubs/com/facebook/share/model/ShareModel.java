// Facebook SDK stand-in (a sign-in service).
package com.facebook.share.model;

import android.os.Bundle;

public abstract class ShareModel {
	final Bundle mFields = new Bundle();

	public Bundle toBundle() {
		return mFields;
	}
}
