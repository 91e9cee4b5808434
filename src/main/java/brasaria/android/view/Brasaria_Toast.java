/*
 * Shows a toast on Brasaria_Entry_Model.mActivity, which must be set first.
 */
package brasaria.android.view;

import android.widget.Toast;

import brasaria.android.pay.Brasaria_Entry_Model;

public class Brasaria_Toast {

	public static void makeText_ex(String text, int duration) {
		Toast.makeText(Brasaria_Entry_Model.mActivity, text, duration).show();
	}
}
