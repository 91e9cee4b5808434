// Facebook SDK stand-in (a sign-in service).
package com.facebook.share.model;

import android.net.Uri;

public final class SharePhoto extends ShareModel {

	public static class Builder {
		private final SharePhoto mPhoto = new SharePhoto();

		/**
		 * Null throws here, unlike the SDK.
		 */
		public Builder setImageUrl(Uri imageUrl) {
			mPhoto.mFields.putString("photo", imageUrl.toString());
			return this;
		}

		public SharePhoto build() {
			return mPhoto;
		}
	}
}
