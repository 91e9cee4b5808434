/*
 * Confirm/cancel message box that is built entirely in the constructor, so the message and button
 * texts are fixed when it is created.
 */
package brasaria.android.channels.USLoginUi;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.*;

import brasaria.android.pay.Brasaria_GetResId;

public class Brasaria_US_ReminderBox extends Dialog implements View.OnClickListener {
	private Brasaria_USReminderBox_OnTipClickListener mListener;
	private Button mConfirm_Btn;

	// confirm and cancel (hidden when onlyConfirm) dismiss the box, then tell the listener
	public Brasaria_US_ReminderBox(Context context, boolean onlyConfirm, String confirmText, String cancelText,
			String message, Brasaria_USReminderBox_OnTipClickListener listener) {
		super(context, Brasaria_GetResId.GetId(context, "brasaria_dialog_style_notitle", "style"));
		mListener = listener;
		setCanceledOnTouchOutside(false);
		setContentView(Brasaria_GetResId.GetId(context, "brasaria_us_reminderbox", "layout"));
		((TextView) findViewById(Brasaria_GetResId.GetId(context, "brasaria_us_reminder_msg", "id"))).setText(message);
		mConfirm_Btn = (Button) findViewById(Brasaria_GetResId.GetId(context, "brasaria_us_reminder_confirm", "id"));
		mConfirm_Btn.setText(confirmText);
		mConfirm_Btn.setOnClickListener(this);
		Button cancel = (Button) findViewById(Brasaria_GetResId.GetId(context, "brasaria_us_reminder_cancel", "id"));
		cancel.setText(cancelText);
		cancel.setOnClickListener(this);
		// When onlyConfirm is true, GONE removes the cancel button and its space, leaving confirm
		// as the only choice.
		cancel.setVisibility(onlyConfirm ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		// The box is dismissed before the listener runs, so the listener can open another dialog.
		// Any view other than confirm counts as cancel.
		dismiss();
		if (v == mConfirm_Btn) {
			mListener.onClickConfirm();
		} else {
			mListener.onClickCancel();
		}
	}

	public interface Brasaria_USReminderBox_OnTipClickListener {
		void onClickConfirm();

		void onClickCancel();
	}
}
