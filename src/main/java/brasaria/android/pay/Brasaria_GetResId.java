/*
 * Looks resources up by name in the app's own package. GetId gives 0 for an unknown name, so
 * GetString needs the string to exist.
 */
package brasaria.android.pay;

import android.content.Context;

public class Brasaria_GetResId {

	public static int GetId(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static String GetString(Context context, String name) {
		return context.getString(GetId(context, name, "string"));
	}
}
