package com.facebook.share;

// Facebook SDK stand-in (a sign-in service).
public interface Sharer {
	final class Result {
		private final String mPostId;

		public Result(String postId) {
			mPostId = postId;
		}

		public String getPostId() {
			return mPostId;
		}
	}
}
