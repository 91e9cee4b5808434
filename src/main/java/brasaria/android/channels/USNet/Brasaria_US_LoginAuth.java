/*
 * Posts a "login" request with a copy of Brasaria_Statics.mHashMap_Login plus platformId. On
 * success it reads "token", saves the login, and hands the token and saved user info to the
 * listener; on failure it passes the code and message on.
 */
package brasaria.android.channels.USNet;

import android.app.Activity;

import org.json.*;

import java.util.HashMap;

import brasaria.android.pay.Brasaria_Statics;

public class Brasaria_US_LoginAuth {
	private Activity mActivity;
	private String mPlatformId;
	private OnCompleteListener mOnCompleteListener;

	public Brasaria_US_LoginAuth(Activity act, String platformId, OnCompleteListener listener) {
		mActivity = act;
		mPlatformId = platformId;
		mOnCompleteListener = listener;
	}

	// on the caller's background thread
	public void start() {
		// mHashMap_Login must be filled before start. Copying keeps platformId out of the shared
		// map.
		HashMap<String, String> fields = new HashMap<String, String>(Brasaria_Statics.mHashMap_Login);
		fields.put("platformId", mPlatformId);
		Brasaria_US_Net.post(mActivity, "login", fields, new Brasaria_US_Net.OnAnswerListener() {
			@Override
			public void onSuccess(JSONObject answer) throws JSONException {
				String token = answer.getString("token");
				mOnCompleteListener.onComplete_Success(token, Brasaria_US_Net.SaveLogin(mActivity, answer));
			}

			@Override
			public void onFail(int code, String msg) {
				mOnCompleteListener.onComplete_Fail(code, msg);
			}
		});
	}

	public interface OnCompleteListener {
		void onComplete_Success(String brasaria_token, String userinfo);

		void onComplete_Fail(int code, String message);
	}
}
