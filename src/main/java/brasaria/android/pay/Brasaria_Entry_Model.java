/*
 * Shares the current Activity and one lazily made model whose userInfo holds the signed-in user.
 */
package brasaria.android.pay;

import android.app.Activity;

import brasaria.android.info.Brasaria_UserInfo;

public class Brasaria_Entry_Model {
	public static Activity mActivity;
	private static Brasaria_Entry_Model mInstance;
	public Brasaria_UserInfo userInfo = new Brasaria_UserInfo();

	/**
	 * synchronized, so threads calling at once still get the same instance.
	 */
	public static synchronized Brasaria_Entry_Model getInstance() {
		if (mInstance == null) {
			mInstance = new Brasaria_Entry_Model();
		}
		return mInstance;
	}
}
