// Facebook SDK stand-in (a sign-in service).
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {
	private final GraphRequest mRequest;
	private final JSONObject mJSONObject;
	private final FacebookRequestError mError;

	public enum PagingDirection {
		NEXT, PREVIOUS
	}

	GraphResponse(GraphRequest request, JSONObject json, FacebookRequestError error) {
		mRequest = request;
		mJSONObject = json;
		mError = error;
	}

	public JSONObject getJSONObject() {
		return mJSONObject;
	}

	public FacebookRequestError getError() {
		return mError;
	}

	public GraphRequest getRequestForPagedResults(PagingDirection direction) {
		JSONObject paging = mJSONObject == null ? null : mJSONObject.optJSONObject("paging");
		String link = paging == null ? null : paging.optString(direction == PagingDirection.NEXT ? "next" : "previous", null);
		// The paging link itself becomes the looked-up path, unlike the SDK's URL parsing.
		return link == null ? null : mRequest.paged(link);
	}
}
