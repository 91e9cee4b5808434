/*
 * Shows a title-less dialog where the user picks another login method: Facebook, Google or email.
 * The Facebook button is hidden when Brasaria_US_static.CompareCloseFacebookTime() returns true.
 * Each choice first closes the dialog, then acts on the static objects in Brasaria_FBPlay_Charging
 * or opens the email login dialog. Key handling matches the binding dialog, except that back only
 * closes the dialog.
 */
package brasaria.android.channels.USLoginUi;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import brasaria.android.channels.FB_Play.Brasaria_EmailLogin_Charing;
import brasaria.android.channels.FB_Play.Brasaria_FBPlay_Charging;
import brasaria.android.channels.USLoginUi.uitls.Brasaria_US_static;
import brasaria.android.pay.Brasaria_Entry_Model;
import brasaria.android.pay.Brasaria_GetResId;
import brasaria.tools.android.logs.Logs;

public class Brasaria_US_ChangeLogin extends Dialog implements
		View.OnClickListener {

	private static final String Log_Tag = "Brasaria_US_ChangeLogin  ==>";

	private Context mContext;

	private Button mLogin_fb;
	private Button mLogin_Google;
	private Button mLogin_Email;
	private ImageView mClose_Btn;
	/**
	 * Set once in onCreate and not read anywhere else in the code shown.
	 */
	private boolean isCloseFB;

	public Brasaria_US_ChangeLogin(Context context) {
		super(context, Brasaria_GetResId.GetId(context,
				"brasaria_dialog_style_notitle", "style"));
		this.mContext = context;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCanceledOnTouchOutside(false);

		Logs.i("info", Log_Tag + "onCreate ");

		setContentView(Brasaria_GetResId.GetId(mContext,
				"brasaria_us_changelogin", "layout"));

		mLogin_fb = (Button) findViewById(Brasaria_GetResId.GetId(mContext,
				"brasaria_us_changelogin_fb", "id"));

		mLogin_Google = (Button) findViewById(Brasaria_GetResId.GetId(mContext,
				"brasaria_us_changelogin_google", "id"));

		mLogin_Email = (Button) findViewById(Brasaria_GetResId.GetId(mContext,
				"brasaria_us_changelogin_email", "id"));

		// closeced时间 fb按钮禁用
		isCloseFB = Brasaria_US_static.CompareCloseFacebookTime();
		// When the button is hidden it also gets no listener, so the Facebook branch of onClick
		// cannot run.
		if (isCloseFB) {
			mLogin_fb.setVisibility(View.GONE);
		} else {
			mLogin_fb.setOnClickListener(this);
		}
		mLogin_Google.setOnClickListener(this);
		mLogin_Email.setOnClickListener(this);

		mClose_Btn = (ImageView) findViewById(Brasaria_GetResId.GetId(mContext,
				"brasaria_us_usercenter_close_btn", "id"));
		mClose_Btn.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		if (v == mLogin_fb) {
			dismiss();
			// Switches the Facebook account, then signs Google out without a callback if the
			// Google object exists. A non-empty bound email is then reset to "".
			Brasaria_FBPlay_Charging.mBrasaria_FB_Charging.SwitchAccount();
			if (Brasaria_FBPlay_Charging.mBrasaria_GoogleLib_Login != null) {
				Brasaria_FBPlay_Charging.mBrasaria_GoogleLib_Login
						.google_signOut_nocallback();
			}
			if (!TextUtils.isEmpty(Brasaria_FBPlay_Charging.BindEmail)) {
				Brasaria_FBPlay_Charging.BindEmail = "";
			}
		} else if (v == mLogin_Google) {
			dismiss();
			// The Google login type is set before Facebook logs out; unlike the Facebook path, Google signs
			// out with its callback.
			Brasaria_FBPlay_Charging.SetUp_Login_type(Brasaria_FBPlay_Charging.UP_LOGIN_TYPE_GOOGLE);
			if (Brasaria_FBPlay_Charging.mBrasaria_FB_Charging != null) {
				Brasaria_FBPlay_Charging.mBrasaria_FB_Charging.brasaria_logout();
			}
			Brasaria_FBPlay_Charging.mBrasaria_GoogleLib_Login.google_signOut();
		} else if (v == mLogin_Email) {
			dismiss();
			// The email login dialog is built on the stored activity rather than on this dialog's
			// context. No login state is reset on this path.
			new Brasaria_EmailLogin_Charing(Brasaria_Entry_Model.mActivity, true)
					.show();

		} else if (v == mClose_Btn) {
			dismiss();
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back closes the dialog only and passes nothing on, and search and menu are swallowed.
		// Down and repeat events for these keys are blocked below.
		if (event.getAction() == KeyEvent.ACTION_UP) { // 松开按钮
			// 对返回键进行监听
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				dismiss();
				return true;
			} else if (event.getKeyCode() == KeyEvent.KEYCODE_SEARCH
					|| event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
				return true;
			}
		}
		if (event.getAction() == KeyEvent.ACTION_DOWN
				|| event.getAction() == KeyEvent.ACTION_MULTIPLE) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
					|| event.getKeyCode() == KeyEvent.KEYCODE_SEARCH
					|| event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}

}
