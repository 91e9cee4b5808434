// Facebook SDK stand-in (a sign-in service): "me" comes from the token and profile, other paths from registerAnswer.
package com.facebook;

import android.os.*;

import org.json.*;

import java.util.*;

public class GraphRequest {
	private static final Map<String, JSONObject> sAnswers = new HashMap<>();
	private final AccessToken mAccessToken;
	private final String mGraphPath;
	private Bundle mParameters = new Bundle();
	private Callback mCallback;

	public interface Callback {
		void onCompleted(GraphResponse response);
	}

	public interface GraphJSONObjectCallback {
		void onCompleted(JSONObject object, GraphResponse response);
	}

	private GraphRequest(AccessToken accessToken, String graphPath, Callback callback) {
		mAccessToken = accessToken;
		mGraphPath = graphPath;
		mCallback = callback;
	}

	public static GraphRequest newMeRequest(AccessToken accessToken, final GraphJSONObjectCallback callback) {
		return new GraphRequest(accessToken, "me", response -> callback.onCompleted(response.getJSONObject(), response));
	}

	public static GraphRequest newGraphPathRequest(AccessToken accessToken, String graphPath, Callback callback) {
		return new GraphRequest(accessToken, graphPath, callback);
	}

	// the host's part
	public static void registerAnswer(String pathAndParameters, JSONObject answer) {
		sAnswers.put(pathAndParameters, answer);
	}

	public void setParameters(Bundle parameters) {
		mParameters = parameters;
	}

	public void setCallback(Callback callback) {
		mCallback = callback;
	}

	GraphRequest paged(String link) {
		return new GraphRequest(mAccessToken, link, mCallback);
	}

	/**
	 * No HTTP call: the answer comes from me() or registerAnswer and is posted to the main thread.
	 */
	public void executeAsync() {
		new Handler(Looper.getMainLooper()).post(() -> mCallback.onCompleted(execute()));
	}

	/**
	 * Runs each request on its own, where the SDK sends one batch.
	 */
	public static void executeBatchAsync(GraphRequest... requests) {
		for (GraphRequest request : requests) {
			request.executeAsync();
		}
	}

	private GraphResponse execute() {
		// Any token but the current one fails here; the SDK lets the server judge it.
		if (mAccessToken != AccessToken.getCurrentAccessToken()) {
			return new GraphResponse(this, null, new FacebookRequestError(190, "invalid access token"));
		}
		JSONObject answer = mGraphPath.equals("me") ? me() : sAnswers.get(mGraphPath + query());
		return answer == null ? new GraphResponse(this, null, new FacebookRequestError(803, "no answer for " + mGraphPath + query()))
				: new GraphResponse(this, answer, null);
	}

	private JSONObject me() {
		Profile profile = Profile.getCurrentProfile();
		try {
			return new JSONObject().put("id", mAccessToken.getUserId()).put("name", profile == null ? null : profile.getName());
		} catch (JSONException e) {
			return null;
		}
	}

	private String query() {
		StringBuilder query = new StringBuilder();
		for (String key : new TreeSet<>(mParameters.keySet())) {
			query.append(query.length() == 0 ? "?" : "&").append(key).append('=').append(mParameters.get(key));
		}
		return query.toString();
	}
}
