/*
 * Wraps Facebook SDK calls around one CallbackManager: login with public_profile and user_friends,
 * logout, Graph path requests with the current access token, and share or game-request dialogs.
 * Login and dialog callbacks only arrive after the host passes its activity results to
 * onActivityResult.
 */
package brasaria.android.channels.FB;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.*;
import com.facebook.internal.FacebookDialogBase;
import com.facebook.login.*;
import com.facebook.share.model.ShareModel;

import java.util.Arrays;

public class Brasaria_Facebook_SDK {
	private final Activity mActivity;
	private final CallbackManager mCallbackManager = CallbackManager.Factory.create();

	public Brasaria_Facebook_SDK(Activity act) {
		mActivity = act;
	}

	public void Login(FacebookCallback<LoginResult> callback) {
		LoginManager.getInstance().registerCallback(mCallbackManager, callback);
		LoginManager.getInstance().logInWithReadPermissions(mActivity, Arrays.asList("public_profile", "user_friends"));
	}

	public void Logout() {
		LoginManager.getInstance().logOut();
	}

	public void Request(String graphPath, Bundle parameters, GraphRequest.Callback callback) {
		GraphRequest request = GraphRequest.newGraphPathRequest(AccessToken.getCurrentAccessToken(), graphPath, callback);
		// Only "me" gets the fixed id,name,picture fields; the caller's bundle is changed in
		// place. Other paths send the parameters unchanged.
		if (graphPath.equals("me")) {
			parameters.putString("fields", Brasaria_FB_Charging.REQUEST_FIELDS);
		}
		request.setParameters(parameters);
		request.executeAsync();
	}

	// a share or game-request dialog, answered through onActivityResult
	public <CONTENT extends ShareModel, RESULT> void Show(FacebookDialogBase<CONTENT, RESULT> dialog, CONTENT content,
			FacebookCallback<RESULT> callback) {
		dialog.registerCallback(mCallbackManager, callback);
		dialog.show(content);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		mCallbackManager.onActivityResult(requestCode, resultCode, data);
	}
}
