/*
 * Dialog that offers to bind an email after a login. show(ischange, userinfo) keeps the login data
 * so both buttons can hand it back. Skip dismisses and reports BindSuccess with that data
 * unchanged. Bind checks for empty input, then posts email, pwd and the email platform id through
 * Brasaria_US_Binding on a new thread; success records BindEmail, and both outcomes dismiss and
 * report. SetEmailBindCallback must be called before any click.
 */
package brasaria.android.channels.USLoginUi;

import android.app.*;
import android.os.Bundle;
import android.view.View;
import android.widget.*;

import java.util.HashMap;

import brasaria.android.channels.FB_Play.Brasaria_EmailLogin_Charing;
import brasaria.android.channels.FB_Play.Brasaria_FBPlay_Charging;
import brasaria.android.channels.USNet.Brasaria_US_Binding;
import brasaria.android.pay.*;
import brasaria.android.view.*;

public class Brasaria_US_BindingEmail_Tip extends Dialog implements View.OnClickListener {
	private Activity mActivity;
	private EditText mEmail;
	private EditText mPwd;
	private View mBind_Btn;
	private boolean mIsChange;
	private String mUserinfo;
	private EmailTip_Bind_callback mEmailTip_Bind_callback;

	public Brasaria_US_BindingEmail_Tip(Activity activity) {
		super(activity, Brasaria_GetResId.GetId(activity, "brasaria_dialog_style_notitle", "style"));
		mActivity = activity;
	}

	public void SetEmailBindCallback(EmailTip_Bind_callback callback) {
		mEmailTip_Bind_callback = callback;
	}

	/**
	 * Use this overload rather than plain show(), or the callback gets unset ischange and userinfo
	 * values.
	 */
	public void show(boolean ischange, String userinfo) {
		mIsChange = ischange;
		mUserinfo = userinfo;
		show();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCanceledOnTouchOutside(false);
		setContentView(Brasaria_GetResId.GetId(mActivity, "brasaria_us_bindingemail_tip", "layout"));
		mEmail = (EditText) findViewById(Brasaria_GetResId.GetId(mActivity, "brasaria_us_email", "id"));
		mPwd = (EditText) findViewById(Brasaria_GetResId.GetId(mActivity, "brasaria_us_pwd", "id"));
		mBind_Btn = findViewById(Brasaria_GetResId.GetId(mActivity, "brasaria_us_bindemail_btn", "id"));
		mBind_Btn.setOnClickListener(this);
		findViewById(Brasaria_GetResId.GetId(mActivity, "brasaria_us_skip_btn", "id")).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Any view other than the bind button counts as skip, and skip is reported as BindSuccess
		// so the login can go on.
		if (v != mBind_Btn) {
			dismiss();
			mEmailTip_Bind_callback.BindSuccess(mUserinfo, mIsChange);
			return;
		}
		String email = mEmail.getText().toString().trim();
		String pwd = mPwd.getText().toString().trim();
		if (Brasaria_Statics.IsNull(email) || Brasaria_Statics.IsNull(pwd)) {
			Brasaria_Toast.makeText_ex(Brasaria_GetResId.GetString(mActivity, "brasaria_us_ui_string_empty"),
					Toast.LENGTH_SHORT);
			return;
		}
		HashMap<String, String> fields = new HashMap<String, String>();
		fields.put("email", email);
		fields.put("pwd", pwd);
		Brasaria_Loading.show_Loading(mActivity, Brasaria_GetResId.GetString(mActivity, "brasaria_net_Regist_loading"),
				false);
		Brasaria_US_Binding binding = new Brasaria_US_Binding(mActivity, Brasaria_EmailLogin_Charing.userPlatformId,
				fields, new Brasaria_US_Binding.OnBindUsCompleteListener() {
					@Override
					public void onComplete_Success() {
						Brasaria_Loading.stop_Loading();
						dismiss();
						// Read later by Brasaria_US_UserCenter to show the bound address.
						Brasaria_FBPlay_Charging.BindEmail = email;
						mEmailTip_Bind_callback.BindSuccess(mUserinfo, mIsChange);
					}

					@Override
					public void onComplete_Fail(int code, String message) {
						Brasaria_Loading.stop_Loading();
						dismiss();
						// A failed bind still closes the dialog; only ischange is passed back.
						mEmailTip_Bind_callback.BindFail(mIsChange);
					}
				});
		new Thread(binding::start).start();
	}

	public interface EmailTip_Bind_callback {
		void BindSuccess(String loginData, boolean ischange);

		void BindFail(boolean ischange);
	}
}
