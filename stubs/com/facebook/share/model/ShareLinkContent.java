// Facebook SDK stand-in (a sign-in service).
package com.facebook.share.model;

import android.net.Uri;

public final class ShareLinkContent extends ShareContent {

	public static class Builder {
		private final ShareLinkContent mContent = new ShareLinkContent();

		public Builder setContentUrl(Uri contentUrl) {
			mContent.mFields.putString("link", contentUrl == null ? null : contentUrl.toString());
			return this;
		}

		public Builder setContentTitle(String title) {
			mContent.mFields.putString("title", title);
			return this;
		}

		public Builder setContentDescription(String description) {
			mContent.mFields.putString("description", description);
			return this;
		}

		/**
		 * Hands back one shared object, unlike the SDK's fresh copy.
		 */
		public ShareLinkContent build() {
			return mContent;
		}
	}
}
