/*
 * Small helpers for the login UI: a meta-data time check and a lookup for toast text by code.
 */
package brasaria.android.channels.USLoginUi.uitls;

import android.content.Context;
import android.content.pm.PackageManager;

import java.text.SimpleDateFormat;
import java.util.Locale;

import brasaria.android.pay.*;

public class Brasaria_US_static {

	/**
	 * Parses the closeFacebookTime meta-data as "yyyy-MM-dd HH:mm:ss" in the device time zone, and
	 * returns true once the current time is at or past it. Missing meta-data or a bad format lands
	 * in the catch and returns false.
	 */
	public static boolean CompareCloseFacebookTime() {
		try {
			String closeTime = Brasaria_Entry_Model.mActivity.getPackageManager()
					.getApplicationInfo(Brasaria_Entry_Model.mActivity.getPackageName(),
							PackageManager.GET_META_DATA).metaData.getString("closeFacebookTime");
			return System.currentTimeMillis() >= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
					Locale.US).parse(closeTime).getTime();
		} catch (Exception e) {
			return false;
		}
	}

	public static String GetToast_Ucenter_us(Context context, int code) {
		// Looks up the string resource brasaria_us_ucenter_<code>, so code 12 reads
		// brasaria_us_ucenter_12. It returns null when the id is not positive.
		int id = Brasaria_GetResId.GetId(context, "brasaria_us_ucenter_" + code, "string");
		return id > 0 ? context.getString(id) : null;
	}
}
