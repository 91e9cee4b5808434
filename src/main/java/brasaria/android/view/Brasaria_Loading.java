/*
 * Shows at most one indeterminate progress dialog. show_Loading dismisses any earlier one first,
 * and stop_Loading forgets it, so repeated stops do nothing.
 */
package brasaria.android.view;

import android.app.ProgressDialog;
import android.content.Context;

public class Brasaria_Loading {
	private static ProgressDialog mLoading;

	public static void show_Loading(Context context, String text, boolean cancelable) {
		stop_Loading();
		mLoading = ProgressDialog.show(context, null, text, true, cancelable);
	}

	public static void stop_Loading() {
		if (mLoading != null) {
			mLoading.dismiss();
			mLoading = null;
		}
	}
}
