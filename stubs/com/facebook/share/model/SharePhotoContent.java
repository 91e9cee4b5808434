// Facebook SDK stand-in (a sign-in service).
package com.facebook.share.model;

public final class SharePhotoContent extends ShareContent {

	public static class Builder {
		private final SharePhotoContent mContent = new SharePhotoContent();

		/**
		 * Photos overwrite each other, unlike the SDK.
		 */
		public Builder addPhoto(SharePhoto photo) {
			mContent.mFields.putAll(photo.mFields);
			return this;
		}

		public SharePhotoContent build() {
			return mContent;
		}
	}
}
