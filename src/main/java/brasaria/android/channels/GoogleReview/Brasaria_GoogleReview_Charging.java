/*
 * Opens this app's store listing when asked for "showAppReview" and returns an empty string for
 * any command.
 */
package brasaria.android.channels.GoogleReview;

import android.app.Activity;
import android.content.*;
import android.net.Uri;

import brasaria.android.pay.Brasaria_Entry_Model;

public class Brasaria_GoogleReview_Charging {

	public void Init() {
	}

	public String Channel_Spreads(String... data) {
		if (data[0].equals("showAppReview")) {
			Activity act = Brasaria_Entry_Model.mActivity;
			try {
				act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + act.getPackageName())));
			} catch (ActivityNotFoundException e) {
				act.startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/details?id=" + act.getPackageName())));
			}
		}
		return "";
	}
}
