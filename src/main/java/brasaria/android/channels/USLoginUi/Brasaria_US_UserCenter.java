/*
 * Shows the user id, and the bound email if there is one. The switch button closes the dialog and
 * opens Brasaria_US_ChangeLogin; the close button only dismisses it.
 */
package brasaria.android.channels.USLoginUi;

import android.app.*;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import brasaria.android.channels.FB_Play.Brasaria_FBPlay_Charging;
import brasaria.android.pay.*;

public class Brasaria_US_UserCenter extends Dialog implements View.OnClickListener {
	private Activity mActivity;
	private View mSwitch_Btn;

	public Brasaria_US_UserCenter(Activity activity) {
		super(activity, Brasaria_GetResId.GetId(activity, "brasaria_dialog_style_notitle", "style"));
		mActivity = activity;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Brasaria_GetResId.GetId(mActivity, "brasaria_us_usercenter", "layout"));
		String user = Brasaria_GetResId.GetString(mActivity, "brasaria_us_ui_string_userid")
				+ Brasaria_Entry_Model.getInstance().userInfo.getUserID();
		// BindEmail is set when an email bind succeeds in Brasaria_US_BindingEmail_Tip.
		if (!Brasaria_Statics.IsNull(Brasaria_FBPlay_Charging.BindEmail)) {
			user += "\n" + Brasaria_FBPlay_Charging.BindEmail;
		}
		((TextView) findViewById(Brasaria_GetResId.GetId(mActivity, "brasaria_us_usercenter_user", "id"))).setText(user);
		mSwitch_Btn = findViewById(Brasaria_GetResId.GetId(mActivity, "brasaria_us_usercenter_switch", "id"));
		mSwitch_Btn.setOnClickListener(this);
		findViewById(Brasaria_GetResId.GetId(mActivity, "brasaria_us_usercenter_close_btn", "id")).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Every click closes the dialog; only the switch button also opens the account-switch
		// dialog.
		dismiss();
		if (v == mSwitch_Btn) {
			new Brasaria_US_ChangeLogin(mActivity).show();
		}
	}
}
