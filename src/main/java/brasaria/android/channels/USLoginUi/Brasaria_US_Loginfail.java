/*
 * Tells the user that a login failed, with a message that depends on whether it was an account
 * switch. Retry closes the dialog and opens Brasaria_US_ChangeLogin.
 */
package brasaria.android.channels.USLoginUi;

import android.app.*;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import brasaria.android.pay.Brasaria_GetResId;

public class Brasaria_US_Loginfail extends Dialog implements View.OnClickListener {
	private Activity mActivity;
	private TextView mMessage;

	public Brasaria_US_Loginfail(Activity activity) {
		super(activity, Brasaria_GetResId.GetId(activity, "brasaria_dialog_style_notitle", "style"));
		mActivity = activity;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCanceledOnTouchOutside(false);
		setContentView(Brasaria_GetResId.GetId(mActivity, "brasaria_us_loginfail", "layout"));
		mMessage = (TextView) findViewById(Brasaria_GetResId.GetId(mActivity, "brasaria_us_loginfail_msg", "id"));
		findViewById(Brasaria_GetResId.GetId(mActivity, "brasaria_us_loginfail_retry", "id")).setOnClickListener(this);
	}

	/**
	 * The text is set after show() because mMessage is only found in onCreate, which Dialog runs
	 * on the first show(); setting it earlier would use a null view.
	 */
	public void show(boolean ischange) {
		show();
		mMessage.setText(Brasaria_GetResId.GetString(mActivity,
				ischange ? "brasaria_us_ui_string_changelogin_fail" : "brasaria_LoginFail_Login_Error"));
	}

	@Override
	public void onClick(View v) {
		dismiss();
		new Brasaria_US_ChangeLogin(mActivity).show();
	}
}
