/*
 * Static hub between the SDK and the game. The game sets mCallBackListener, and the SDK reports
 * each outcome through the forwarding methods, which need that listener set first. Put fills JSON
 * from name/value pairs, GetEnableInterface writes the feature flags as JSON text, and
 * GetToast_Ucenter picks a localized message for an error code.
 */
package brasaria.android.pay;

import android.content.Context;
import android.text.TextUtils;

import org.json.*;

import java.util.HashMap;

import brasaria.tools.android.logs.Logs;

public class Brasaria_Statics {
	public static boolean IsExecute = false;
	public static HashMap<String, String> mHashMap_Login = new HashMap<String, String>();
	public static Brasaria_CallBackListener mCallBackListener;

	/**
	 * True for null as well as for an empty string.
	 */
	public static boolean IsNull(String str) {
		return TextUtils.isEmpty(str);
	}

	// puts the name, value pairs into json, in order
	public static JSONObject Put(JSONObject json, Object... fields) {
		try {
			for (int i = 0; i < fields.length; i += 2) {
				json.put((String) fields[i], fields[i + 1]);
			}
		} catch (JSONException e) {
			Logs.i("info", "Brasaria_Statics.Put " + e);
		}
		return json;
	}

	public static String GetEnableInterface(boolean userCenter, boolean floatFrame, boolean logout) {
		return "{\"UserCenter\":" + userCenter + ",\"FloatFrame\":" + floatFrame + ",\"Logout\":" + logout + "}";
	}

	public static String GetToast_Ucenter(Context context, int code) {
		// getIdentifier gives 0 when no brasaria_ucenter_<code> string exists. For example, 4242
		// has none, so the brasaria_ucenter_fail text is used.
		int id = Brasaria_GetResId.GetId(context, "brasaria_ucenter_" + code, "string");
		if (id > 0) {
			return context.getString(id);
		}
		return Brasaria_GetResId.GetString(context, "brasaria_ucenter_fail");
	}

	public static void LoginSuccess(String token, String data) {
		mCallBackListener.Brasaria_LoginSuccess(token, data);
	}

	public static void SwitchingLoginSuccess(String token, String data) {
		mCallBackListener.Brasaria_SwitchingLoginSuccess(token, data);
	}

	public static void LoginFail(int code, String msg) {
		mCallBackListener.Brasaria_LoginFail(code, msg);
	}

	public static void LoginFail(int code) {
		// The text is looked up through Brasaria_Entry_Model.mActivity, which must be set before
		// this runs.
		LoginFail(code, GetToast_Ucenter(Brasaria_Entry_Model.mActivity, code));
	}

	public static void LogoutSuccess() {
		// The user is cleared before the listener hears of it, so the game finds no user id during
		// its callback.
		Brasaria_Entry_Model.getInstance().userInfo.cleanUserInfo();
		mCallBackListener.Brasaria_LogoutSuccess();
	}

	public static void PaySuccess(String data) {
		mCallBackListener.Brasaria_PaySuccess(data);
	}

	public static void PayFail(int code, String msg) {
		mCallBackListener.Brasaria_PayFail(code, msg);
	}

	public static void Channel_SpreadsResult(String command, String result) {
		mCallBackListener.Brasaria_Channel_SpreadsResult(command, result);
	}
}
