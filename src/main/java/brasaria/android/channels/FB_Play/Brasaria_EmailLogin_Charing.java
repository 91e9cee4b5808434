/*
 * Email login dialog. A click trims both fields, rejects empty input with a toast, shows loading,
 * and asks Brasaria_US_LoginAuthority_Net to log in by email. On success it stores the credentials
 * in Brasaria_FBPlay_Charging, saves the login, marks email as the login type, and reports either
 * a switch or a first login. On failure it shows a toast chosen by the code and leaves the dialog
 * open for another try.
 */
package brasaria.android.channels.FB_Play;

import android.app.*;
import android.os.Bundle;
import android.view.View;
import android.widget.*;

import org.json.*;

import brasaria.android.channels.USNet.Brasaria_US_LoginAuthority_Net;
import brasaria.android.channels.USNet.Brasaria_US_Net;
import brasaria.android.pay.*;
import brasaria.android.view.*;

public class Brasaria_EmailLogin_Charing extends Dialog implements View.OnClickListener {
	/**
	 * Also sent by Brasaria_US_BindingEmail_Tip when it binds an email.
	 */
	public static final String userPlatformId = "0233";
	private Activity mActivity;
	/**
	 * True when the dialog was opened to switch accounts; success then reports
	 * SwitchingLoginSuccess instead of LoginSuccess.
	 */
	private boolean mIsChange;
	private EditText mEmail;
	private EditText mPwd;

	public Brasaria_EmailLogin_Charing(Activity activity, boolean ischange) {
		super(activity, Brasaria_GetResId.GetId(activity, "brasaria_dialog_style_notitle", "style"));
		mActivity = activity;
		mIsChange = ischange;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCanceledOnTouchOutside(false);
		setContentView(Brasaria_GetResId.GetId(mActivity, "brasaria_emaillogin", "layout"));
		mEmail = (EditText) findViewById(Brasaria_GetResId.GetId(mActivity, "brasaria_us_email", "id"));
		mPwd = (EditText) findViewById(Brasaria_GetResId.GetId(mActivity, "brasaria_us_pwd", "id"));
		findViewById(Brasaria_GetResId.GetId(mActivity, "brasaria_emaillogin_btn", "id")).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String acc = mEmail.getText().toString().trim();
		String pwd = mPwd.getText().toString().trim();
		if (Brasaria_Statics.IsNull(acc) || Brasaria_Statics.IsNull(pwd)) {
			Brasaria_Toast.makeText_ex(Brasaria_GetResId.GetString(mActivity, "brasaria_us_ui_string_empty"),
					Toast.LENGTH_SHORT);
			return;
		}
		Brasaria_Loading.show_Loading(mActivity, Brasaria_GetResId.GetString(mActivity, "brasaria_net_Regist_loading"),
				false);
		new Brasaria_US_LoginAuthority_Net(mActivity, new Brasaria_US_LoginAuthority_Net.US_Login_Net_callback() {
			@Override
			public void LoginSuccess(int flag, String token, JSONObject json) {
				Brasaria_Loading.stop_Loading();
				try {
					Brasaria_FBPlay_Charging.setEmailLoginInfo(new JSONObject().put("accout", acc).put("pwd", pwd).toString());
					String userInfo = Brasaria_US_Net.SaveLogin(mActivity, json);
					Brasaria_FBPlay_Charging.now_Login_type = Brasaria_FBPlay_Charging.UP_LOGIN_TYPE_EMAIL;
					Brasaria_FBPlay_Charging.SetUp_Login_type(Brasaria_FBPlay_Charging.UP_LOGIN_TYPE_EMAIL);
					if (mIsChange) {
						Brasaria_Statics.SwitchingLoginSuccess(token, userInfo);
					} else {
						Brasaria_Statics.LoginSuccess(token, userInfo);
					}
					// Dismissed only after the login is reported. A JSONException goes to
					// LoginFail with NET_FAIL, so the dialog stays open.
					dismiss();
				} catch (JSONException e) {
					LoginFail(flag, Brasaria_US_Net.NET_FAIL, e.toString());
				}
			}

			@Override
			public void LoginFail(int flag, int code, String msg) {
				Brasaria_Loading.stop_Loading();
				Brasaria_Toast.makeText_ex(Brasaria_Statics.GetToast_Ucenter(mActivity, code), Toast.LENGTH_SHORT);
			}
		}).Email_Login(acc, pwd);
	}
}
