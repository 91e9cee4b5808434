// Facebook SDK stand-in (a sign-in service).
package com.facebook.share.model;

import java.util.*;

public final class GameRequestContent extends ShareModel {

	public static class Builder {
		private final GameRequestContent mContent = new GameRequestContent();

		public Builder setMessage(String message) {
			mContent.mFields.putString("message", message);
			return this;
		}

		public Builder setRecipients(List<String> recipients) {
			mContent.mFields.putStringArrayList("to", new ArrayList<>(recipients));
			return this;
		}

		/**
		 * Same object each call, unlike the SDK's fresh copy.
		 */
		public GameRequestContent build() {
			return mContent;
		}
	}
}
