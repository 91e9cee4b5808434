/*
 * post builds the form, takes the server base from the manifest and blocks for the reply. It turns
 * every outcome into one JSON answer, so a single main-thread step decides between success and
 * failure. SaveLogin then stores a successful login's userInfo and token for the rest of the SDK.
 */
package brasaria.android.channels.USNet;

import android.app.Activity;
import android.content.pm.PackageManager;

import org.json.*;

import java.io.*;
import java.net.*;
import java.util.Map;

import brasaria.android.channels.FB_Play.Brasaria_FBPlay_Charging;
import brasaria.android.info.Brasaria_UserInfo;
import brasaria.android.pay.Brasaria_Entry_Model;
import brasaria.tools.android.logs.Logs;

/**
 * One request to the account server: form fields posted to <brasaria_us_server><call>, a JSON
 * answer {"code":0,...}. Another code is a refusal with "msg", a network or parse failure one
 * with NET_FAIL.
 */
public class Brasaria_US_Net {
	public static final int NET_FAIL = -1;

	interface OnAnswerListener {
		void onSuccess(JSONObject answer) throws JSONException;

		void onFail(int code, String msg);
	}

	// blocks the calling thread; the listener hears the answer on the main thread
	static void post(Activity act, String call, Map<String, String> fields, OnAnswerListener listener) {
		JSONObject answer;
		try {
			StringBuilder form = new StringBuilder();
			for (Map.Entry<String, String> field : fields.entrySet()) {
				// Fields whose value is null are left out of the form, so the server sees them as
				// absent.
				if (field.getValue() != null) {
					form.append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=')
							.append(URLEncoder.encode(field.getValue(), "UTF-8")).append('&');
				}
			}
			// The base URL is the application's brasaria_us_server meta-data with the call name
			// appended as is. A missing meta-data entry fails here and is caught below like any
			// network error.
			HttpURLConnection conn = (HttpURLConnection) new URL(act.getPackageManager().getApplicationInfo(
					act.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("brasaria_us_server")
					+ call).openConnection();
			conn.setDoOutput(true);
			conn.getOutputStream().write(form.toString().getBytes("UTF-8"));
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;) {
				body.write(buf, 0, n);
			}
			in.close();
			answer = new JSONObject(body.toString("UTF-8"));
		} catch (Exception e) {
			Logs.i("info", "Brasaria_US_Net " + call + " failed: " + e);
			// Any exception from building, sending, reading or parsing lands here and becomes
			// {"code":-1,"msg":<exception text>}, so the listener hears it like a refusal.
			answer = new JSONObject(Map.of("code", NET_FAIL, "msg", e.toString()));
		}
		JSONObject result = answer;
		act.runOnUiThread(() -> {
			// An answer without code counts as NET_FAIL. For example, {"code":5,"msg":"x"} gives
			// onFail(5, "x"), while {"code":0,...} goes to onSuccess.
			int code = result.optInt("code", NET_FAIL);
			try {
				if (code == 0) {
					listener.onSuccess(result);
				} else {
					listener.onFail(code, result.optString("msg"));
				}
			} catch (JSONException e) {
				listener.onFail(NET_FAIL, e.toString());
			}
		});
	}

	/**
	 * Replaces the shared user with the login answer and saves it to preferences. It sets
	 * BindEmail to the user's email, or "" when absent, and returns the userInfo JSON text with a
	 * data key holding the whole answer, taken before the put.
	 */
	public static String SaveLogin(Activity act, JSONObject answer) throws JSONException {
		Brasaria_UserInfo userInfo = Brasaria_Entry_Model.getInstance().userInfo;
		userInfo.cleanUserInfo();
		userInfo.praseToBaseInfo(answer);
		Brasaria_UserInfo.save(act, userInfo);
		JSONObject userInfojson = answer.getJSONObject("userInfo");
		Brasaria_FBPlay_Charging.BindEmail = userInfojson.optString("email");
		return userInfojson.put("data", answer.toString()).toString();
	}
}
