/*
 * Shows a title-less dialog that offers to bind the current account to Facebook, and keeps the
 * strings given to show(String...) so it can pass them on later. The bind button calls BindAccount
 * on the static Brasaria_FBPlay_Charging.mBrasaria_FB_Charging object, and the result comes back
 * through mOnBindCompleteListener. On success the login type is set to Facebook, this dialog
 * closes and a reminder box opens. On failure a reminder box with retry and cancel opens over this
 * dialog. The close button, the back key, confirm on the success box and cancel on the failure box
 * each pass the stored strings to Channel_Spreads when the shared object is non-null.
 */
package brasaria.android.channels.USLoginUi;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import brasaria.android.channels.FB_Play.Brasaria_FBLogin_Charging;
import brasaria.android.channels.FB_Play.Brasaria_FBPlay_Charging;
import brasaria.android.channels.USLoginUi.uitls.Brasaria_US_static;
import brasaria.android.pay.Brasaria_Entry_Model;
import brasaria.android.pay.Brasaria_GetResId;
import brasaria.tools.android.logs.Logs;

public class Brasaria_US_BindingFB_Spreads extends Dialog implements
		View.OnClickListener {

	private static final String Log_Tag = "Brasaria_US_BindingFB_Spreads  ==>";

	/**
	 * Filled only by show(String...) and read only by the exit handlers. It stays null if the
	 * plain show() was used.
	 */
	private String Spreads[];

	private Context mContext;

	private Button mBind_Btn;
	private ImageView mClose_Btn;

	public Brasaria_US_BindingFB_Spreads(Context context) {
		// The theme, layout and view ids are looked up by resource name at run time, so the
		// resources must carry exactly these names.
		super(context, Brasaria_GetResId.GetId(context,
				"brasaria_dialog_style_notitle", "style"));

		this.mContext = context;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Touching outside cannot close the dialog, so every exit goes through a handler below.
		setCanceledOnTouchOutside(false);
		Logs.i("info", Log_Tag + "onCreate ");

		setContentView(Brasaria_GetResId.GetId(mContext,
				"brasaria_us_bindingfb_pay", "layout"));

		mBind_Btn = (Button) findViewById(Brasaria_GetResId.GetId(mContext,
				"brasaria_us_bing_btn", "id"));

		mClose_Btn = (ImageView) findViewById(Brasaria_GetResId.GetId(mContext,
				"brasaria_us_usercenter_close_btn", "id"));

		mBind_Btn.setOnClickListener(this);
		mClose_Btn.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		if (v == mBind_Btn) {

			// The dialog stays open here. The outcome arrives later in mOnBindCompleteListener,
			// which closes it on success and leaves it open on failure.
			Brasaria_FBPlay_Charging.mBrasaria_FB_Charging
					.BindAccount(mOnBindCompleteListener);

		} else if (v == mClose_Btn) {
			dismiss();
			if (Brasaria_FBPlay_Charging.mBrasaria_FB_Charging != null) {
				Brasaria_FBPlay_Charging.mBrasaria_FB_Charging
						.Channel_Spreads(Spreads);
			}

		}
	}

	/**
	 * onCreate never reads Spreads, and the handlers run only after later user input, so storing
	 * the array after show() still reaches them. For example, show("a","b") stores {"a","b"},
	 * while show() with no arguments through this overload stores an empty array.
	 */
	public void show(String... Spreads) {
		show();
		this.Spreads = Spreads;
	}

	private Brasaria_FBLogin_Charging.OnBindCompleteListener mOnBindCompleteListener = new Brasaria_FBLogin_Charging.OnBindCompleteListener() {
		// fb 绑定接口回调
		@Override
		public void onComplete_Success() {
			// The Facebook login type is recorded before the success box appears.
			Brasaria_FBPlay_Charging.SetUp_Login_type(Brasaria_FBPlay_Charging.UP_LOGIN_TYPE_FB);
			dismiss();
			// Built on Brasaria_Entry_Model.mActivity rather than mContext, after this dialog is
			// dismissed.
			Brasaria_US_ReminderBox mBrasaria_US_ReminderBox = new Brasaria_US_ReminderBox(
					Brasaria_Entry_Model.mActivity, true, Brasaria_GetResId
							.GetString(Brasaria_Entry_Model.mActivity,
									"brasaria_us_ui_string_confirm"),
					Brasaria_GetResId
							.GetString(Brasaria_Entry_Model.mActivity,
									"brasaria_us_ui_string_cancel"),
					Brasaria_GetResId
							.GetString(Brasaria_Entry_Model.mActivity,
									"brasaria_us_ui_string_bindingsuccess"),
					mOnTipClickListener_Success);
			mBrasaria_US_ReminderBox.show();
		}

		@Override
		public void onComplete_Fail(int code, String message) {
			// Looks up a string resource named after the code, e.g. code 2001 gives
			// "brasaria_ucenter_2001". Message order: that resource if found, else
			// GetToast_Ucenter_us text if not null, else the generic bind-failure text.
			int ErrorCodeID = Brasaria_GetResId.GetId(
					Brasaria_Entry_Model.mActivity, "brasaria_ucenter_" + code,
					"string");

			// The generic failure text is the default, and the branches below may replace it.
			String Remindermsg = Brasaria_GetResId.GetString(
					Brasaria_Entry_Model.mActivity,
					"brasaria_us_ui_string_binging_fail");
			// A positive id counts as a match for the code-named string resource.
			if (ErrorCodeID > 0) {
				Remindermsg = Brasaria_Entry_Model.mActivity.getResources()
						.getString(ErrorCodeID);
			} else {
				String tipmessage = Brasaria_US_static.GetToast_Ucenter_us(
						Brasaria_Entry_Model.mActivity, code);
				if (tipmessage != null) {
					Remindermsg = tipmessage;
				}
			}
			// Retry on this box runs BindAccount again with the same listener. The bind dialog was
			// not closed on this path, so it is still beneath the box.
			Brasaria_US_ReminderBox mBrasaria_US_ReminderBox = new Brasaria_US_ReminderBox(
					Brasaria_Entry_Model.mActivity, false, Brasaria_GetResId
							.GetString(Brasaria_Entry_Model.mActivity,
									"brasaria_us_ui_string_retry"),
					Brasaria_GetResId
							.GetString(Brasaria_Entry_Model.mActivity,
									"brasaria_us_ui_string_cancel"),
					Remindermsg, mOnTipClickListener_Fail);
			mBrasaria_US_ReminderBox.show();
		}
	};

	/**
	 * Only confirm forwards Spreads. Cancel does nothing, so the strings are not passed on in that
	 * case.
	 */
	private Brasaria_US_ReminderBox.Brasaria_USReminderBox_OnTipClickListener mOnTipClickListener_Success = new Brasaria_US_ReminderBox.Brasaria_USReminderBox_OnTipClickListener() {

		@Override
		public void onClickConfirm() {
			if (Brasaria_FBPlay_Charging.mBrasaria_FB_Charging != null) {
				Brasaria_FBPlay_Charging.mBrasaria_FB_Charging
						.Channel_Spreads(Spreads);
			}
		}

		@Override
		public void onClickCancel() {
		}
	};

	private Brasaria_US_ReminderBox.Brasaria_USReminderBox_OnTipClickListener mOnTipClickListener_Fail = new Brasaria_US_ReminderBox.Brasaria_USReminderBox_OnTipClickListener() {

		@Override
		public void onClickConfirm() {
			// Retry loops through onComplete_Success or onComplete_Fail again, so the user can
			// repeat until the bind succeeds or they cancel.
			Brasaria_FBPlay_Charging.mBrasaria_FB_Charging
					.BindAccount(mOnBindCompleteListener);
		}

		@Override
		public void onClickCancel() {
			// This closes the bind dialog, which was left open after a failed bind.
			dismiss();
			if (Brasaria_FBPlay_Charging.mBrasaria_FB_Charging != null) {
				Brasaria_FBPlay_Charging.mBrasaria_FB_Charging
						.Channel_Spreads(Spreads);
			}
		}
	};

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// On key release, back behaves like the close button, and search and menu are swallowed.
		if (event.getAction() == KeyEvent.ACTION_UP) { // 松开按钮
			// 对返回键进行监听
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				dismiss();
				if (Brasaria_FBPlay_Charging.mBrasaria_FB_Charging != null) {
					Brasaria_FBPlay_Charging.mBrasaria_FB_Charging
							.Channel_Spreads(Spreads);
				}

				return true;
			} else if (event.getKeyCode() == KeyEvent.KEYCODE_SEARCH
					|| event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
				return true;
			}
		}
		// Down and repeat events for these three keys are swallowed too, so only the release
		// reaches the handling above.
		if (event.getAction() == KeyEvent.ACTION_DOWN
				|| event.getAction() == KeyEvent.ACTION_MULTIPLE) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
					|| event.getKeyCode() == KeyEvent.KEYCODE_SEARCH
					|| event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
				return true;
			}
		}
		// All other keys keep the dialog's default handling.
		return super.dispatchKeyEvent(event);
	}
}
