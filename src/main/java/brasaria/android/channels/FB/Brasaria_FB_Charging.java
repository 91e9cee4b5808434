/*
 * Runs Facebook commands for the game and reports each result as JSON text through
 * Brasaria_Statics.Channel_SpreadsResult, keyed by the command name. Channel_Spreads and
 * GoSnsShare both go through Spreads, which first makes sure there is a session and fetches "me".
 * Run then dispatches on data[0]: token, profile, link or photo share, game request, or a friend
 * list and its pages. Answers carry "code" (0, CODE_FAIL, CODE_CANCEL or a Graph error code) plus
 * extra fields. Init must run before any other method because it creates mFacebook_SDK.
 * mLastFriendList carries state between calls, so the paging and cursor commands need an earlier
 * friend-list answer.
 */
package brasaria.android.channels.FB;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.*;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.*;
import com.facebook.share.widget.*;

import org.json.*;

import java.io.File;
import java.util.Arrays;

import brasaria.android.pay.*;

public class Brasaria_FB_Charging {
	/**
	 * Brasaria_Facebook_SDK.Request adds these fields to every "me" request.
	 */
	public static final String REQUEST_FIELDS = "id,name,picture";
	public static final int CODE_FAIL = 10;
	public static final int CODE_CANCEL = 11;
	public Brasaria_Facebook_SDK mFacebook_SDK;
	/**
	 * Last successful friend-list response; the _next/_previous/_after/_before commands page from
	 * it.
	 */
	private GraphResponse mLastFriendList;

	public void Init() {
		mFacebook_SDK = new Brasaria_Facebook_SDK(Brasaria_Entry_Model.mActivity);
	}

	/**
	 * With a current access token it skips the login screen and only requests "me"; otherwise it
	 * logs in first. A Graph error is wrapped as a FacebookException and sent to onError, and a
	 * cancelled login goes to onCancel.
	 */
	public void FBlogin_SDK(BrasariaFBOnCompleteListener listener) {
		GraphRequest.Callback me = response -> {
			if (response.getError() != null) {
				listener.onError(new FacebookException(response.getError().getErrorMessage()));
			} else {
				listener.onCompleted(response.getJSONObject(), response);
			}
		};
		if (AccessToken.getCurrentAccessToken() != null) {
			mFacebook_SDK.Request("me", new Bundle(), me);
			return;
		}
		mFacebook_SDK.Login(new FacebookCallback<LoginResult>() {
			@Override
			public void onSuccess(LoginResult result) {
				mFacebook_SDK.Request("me", new Bundle(), me);
			}

			@Override
			public void onCancel() {
				listener.onCancel();
			}

			@Override
			public void onError(FacebookException error) {
				listener.onError(error);
			}
		});
	}

	/**
	 * The login and dialog callbacks only fire if the host forwards its activity results here.
	 */
	public void onActivityResultBrasariaPay(int requestCode, int resultCode, Intent data) {
		mFacebook_SDK.onActivityResult(requestCode, resultCode, data);
	}

	public void onStart() {
	}

	public void Destroyed() {
	}

	/**
	 * Also reports LogoutSuccess to the game; brasaria_logout only clears the Facebook session.
	 */
	public void logout() {
		mFacebook_SDK.Logout();
		Brasaria_Statics.LogoutSuccess();
	}

	public void brasaria_logout() {
		mFacebook_SDK.Logout();
	}

	/**
	 * data[0] is both the name the answer is reported under and the sub-command Run dispatches on,
	 * because the whole array is passed on. For example, ("GetFriendInfo") answers
	 * {"code":0,"data":<me>}. data needs at least one element.
	 */
	public String Channel_Spreads(String... data) {
		Spreads(data[0], data);
		return "";
	}

	public void GoSnsShare(int thirdType, String shareTitle, String shareContent, String shareLocalImgPath,
			String shareNetUrl) {
		// A local image path takes precedence over title, content and URL; both branches report
		// under the command "share".
		if (!Brasaria_Statics.IsNull(shareLocalImgPath)) {
			Spreads("share", "PhotoShare", shareLocalImgPath);
		} else {
			Spreads("share", "share", shareTitle, shareContent, shareNetUrl);
		}
	}

	/**
	 * Only onCompleted is overridden, so a cancelled or failed login answers CODE_CANCEL or
	 * CODE_FAIL through Answering. Any exception from Run, such as a missing data index, is
	 * answered as CODE_FAIL with the exception text.
	 */
	private void Spreads(String command, String... data) {
		FBlogin_SDK(new Answering<Void>(command) {
			@Override
			public void onCompleted(JSONObject object, GraphResponse response) {
				try {
					Run(command, object, data);
				} catch (Exception e) {
					Answer(command, CODE_FAIL, "msg", e.toString());
				}
			}
		});
	}

	private void Run(String command, JSONObject me, String... data) throws JSONException {
		String cmd = data[0];
		if (cmd.equals("Login")) {
			AccessToken token = AccessToken.getCurrentAccessToken();
			Answer(command, 0, "userId", token.getUserId(), "token", token.getToken());
		} else if (cmd.equals("GetFriendInfo")) {
			Answer(command, 0, "data", me);
		} else if (cmd.equals("share") || cmd.equals("PhotoShare")) {
			// For "share", data[1..3] are title, description and URL; for "PhotoShare", data[1] is
			// a local file path. Cancel and error from the dialog are answered by Answering, and
			// success answers postId.
			mFacebook_SDK.Show(new ShareDialog(Brasaria_Entry_Model.mActivity), cmd.equals("share") ? new ShareLinkContent.Builder().setContentTitle(data[1])
					.setContentDescription(data[2]).setContentUrl(Uri.parse(data[3])).build()
					: new SharePhotoContent.Builder().addPhoto(new SharePhoto.Builder()
							.setImageUrl(Uri.fromFile(new File(data[1]))).build()).build(),
					new Answering<Sharer.Result>(command) {
						@Override
						public void onSuccess(Sharer.Result result) {
							Answer(mCommand, 0, "postId", result.getPostId());
						}
					});
		} else if (cmd.equals("Friend_Invitation")) {
			// data[1] is the message and the rest are recipients:
			// ("Friend_Invitation","hi","111","222") sends to ["111","222"]. Success answers
			// requestId and the recipient list.
			mFacebook_SDK.Show(new GameRequestDialog(Brasaria_Entry_Model.mActivity), new GameRequestContent.Builder().setMessage(data[1])
					.setRecipients(Arrays.asList(data).subList(2, data.length)).build(),
					new Answering<GameRequestDialog.Result>(command) {
						@Override
						public void onSuccess(GameRequestDialog.Result result) {
							Answer(mCommand, 0, "requestId", result.getRequestId(), "to",
									new JSONArray(result.getRequestRecipients()));
						}
					});
		} else if (cmd.endsWith("_next") || cmd.endsWith("_previous")) {
			// With no earlier list, or no page in that direction, request is null and the command
			// answers CODE_FAIL "no page".
			GraphRequest request = mLastFriendList == null ? null : mLastFriendList.getRequestForPagedResults(
					cmd.endsWith("_next") ? GraphResponse.PagingDirection.NEXT : GraphResponse.PagingDirection.PREVIOUS);
			if (request == null) {
				Answer(command, CODE_FAIL, "msg", "no page");
				return;
			}
			request.setCallback(FriendListCallback(command));
			request.executeAsync();
		} else {
			// Any other command is a friend-list request. The endpoint is picked by substring
			// ("taggable", "invitable", else me/friends). A suffix of _after or _before takes that
			// cursor from the last list's paging.cursors; otherwise data[1], if present, is the
			// limit. With no earlier list the cursor lookup throws, and Spreads answers CODE_FAIL.
			Bundle parameters = new Bundle();
			String cursor = cmd.endsWith("_after") ? "after" : cmd.endsWith("_before") ? "before" : null;
			if (cursor != null) {
				parameters.putString(cursor, mLastFriendList.getJSONObject().getJSONObject("paging")
						.getJSONObject("cursors").getString(cursor));
			} else if (data.length > 1) {
				parameters.putString("limit", data[1]);
			}
			mFacebook_SDK.Request(cmd.contains("taggable") ? "me/taggable_friends"
					: cmd.contains("invitable") ? "me/invitable_friends" : "me/friends", parameters,
					FriendListCallback(command));
		}
	}

	private GraphRequest.Callback FriendListCallback(String command) {
		return response -> {
			FacebookRequestError error = response.getError();
			if (error != null) {
				Answer(command, error.getErrorCode(), "msg", error.getErrorMessage());
			} else {
				// Kept only on success, so a failed page leaves the previous list available for
				// paging.
				mLastFriendList = response;
				Answer(command, 0, "data", response.getJSONObject());
			}
		};
	}

	// answers the cancel and error of a login or a screen
	private class Answering<RESULT> implements FacebookCallback<RESULT>, BrasariaFBOnCompleteListener {
		/**
		 * Command name that every answer from this callback is reported under.
		 */
		final String mCommand;

		Answering(String command) {
			mCommand = command;
		}

		@Override
		public void onSuccess(RESULT result) {
		}

		@Override
		public void onCompleted(JSONObject object, GraphResponse response) {
		}

		@Override
		public void onCancel() {
			Answer(mCommand, CODE_CANCEL, "msg", "cancel");
		}

		@Override
		public void onError(FacebookException error) {
			Answer(mCommand, CODE_FAIL, "msg", error.getMessage());
		}
	}

	private void Answer(String command, int code, Object... fields) {
		// "code" goes in first, then the caller's key/value fields are added through
		// Brasaria_Statics.Put.
		JSONObject result = Brasaria_Statics.Put(new JSONObject(), "code", code);
		Brasaria_Statics.Channel_SpreadsResult(command, Brasaria_Statics.Put(result, fields).toString());
	}

	public interface BrasariaFBOnCompleteListener {
		void onCompleted(JSONObject object, GraphResponse response);

		void onCancel();

		void onError(FacebookException exception);
	}
}
