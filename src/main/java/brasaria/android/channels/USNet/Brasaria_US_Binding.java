/*
 * Posts a "bind" request with the caller's fields, platformId and the current user's token. On
 * success it merges the answer into the current user info, saves it, and reports success; on
 * failure it passes the code and message on.
 */
package brasaria.android.channels.USNet;

import android.app.Activity;

import org.json.JSONObject;

import java.util.HashMap;

import brasaria.android.info.Brasaria_UserInfo;
import brasaria.android.pay.Brasaria_Entry_Model;

public class Brasaria_US_Binding {
	private Activity mActivity;
	private HashMap<String, String> mFields;
	private OnBindUsCompleteListener mOnBindUsCompleteListener;

	public Brasaria_US_Binding(Activity act, String platformId, HashMap<String, String> fields,
			OnBindUsCompleteListener listener) {
		mActivity = act;
		// Works on a copy, so adding platformId and token never changes the caller's map.
		mFields = new HashMap<String, String>(fields);
		mFields.put("platformId", platformId);
		mOnBindUsCompleteListener = listener;
	}

	// on the caller's background thread
	public void start() {
		// The token is read when start runs, not when the object is built.
		mFields.put("token", Brasaria_Entry_Model.getInstance().userInfo.getUserToken());
		Brasaria_US_Net.post(mActivity, "bind", mFields, new Brasaria_US_Net.OnAnswerListener() {
			@Override
			public void onSuccess(JSONObject answer) {
				Brasaria_UserInfo userInfo = Brasaria_Entry_Model.getInstance().userInfo;
				userInfo.praseToBaseInfo(answer);
				Brasaria_UserInfo.save(mActivity, userInfo);
				mOnBindUsCompleteListener.onComplete_Success();
			}

			@Override
			public void onFail(int code, String msg) {
				mOnBindUsCompleteListener.onComplete_Fail(code, msg);
			}
		});
	}

	public interface OnBindUsCompleteListener {
		void onComplete_Success();

		void onComplete_Fail(int code, String message);
	}
}
