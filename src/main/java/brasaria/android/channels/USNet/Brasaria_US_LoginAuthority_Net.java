/*
 * Signs a user in by email. Email_Login posts the email and pwd fields as the email_login call on
 * a new thread. Brasaria_US_Net brings the answer back on the main thread, and the constructor's
 * callback then hears LoginSuccess with the answer's token or LoginFail, both flagged
 * FLAG_EMAIL_LOGIN.
 */
package brasaria.android.channels.USNet;

import android.app.Activity;

import org.json.*;

import java.util.HashMap;

public class Brasaria_US_LoginAuthority_Net {
	public static final int FLAG_EMAIL_LOGIN = 1;
	private Activity mActivity;
	private US_Login_Net_callback mUS_Login_Net_callback;

	public Brasaria_US_LoginAuthority_Net(Activity act, US_Login_Net_callback callback) {
		mActivity = act;
		mUS_Login_Net_callback = callback;
	}

	public void Email_Login(String acc, String pwd) {
		final HashMap<String, String> fields = new HashMap<String, String>();
		fields.put("email", acc);
		fields.put("pwd", pwd);
		new Thread(() -> Brasaria_US_Net.post(mActivity, "email_login", fields, new Brasaria_US_Net.OnAnswerListener() {
			@Override
			public void onSuccess(JSONObject answer) throws JSONException {
				// If the answer has no token, getString throws here; post catches that and calls
				// onFail with NET_FAIL instead.
				mUS_Login_Net_callback.LoginSuccess(FLAG_EMAIL_LOGIN, answer.getString("token"), answer);
			}

			@Override
			public void onFail(int code, String msg) {
				mUS_Login_Net_callback.LoginFail(FLAG_EMAIL_LOGIN, code, msg);
			}
		})).start();
	}

	public interface US_Login_Net_callback {
		void LoginSuccess(int flag, String token, JSONObject json);

		void LoginFail(int flag, int code, String msg);
	}
}
