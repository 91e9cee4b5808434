/*
 * Keeps the signed-in user as one JSON object. praseToBaseInfo fills it from a login answer, the
 * setters add fields, the getters return null for absent keys, and save writes the whole object to
 * shared preferences.
 */
package brasaria.android.info;

import android.content.Context;

import org.json.*;

import brasaria.android.pay.Brasaria_Statics;

public class Brasaria_UserInfo {
	private JSONObject mInfo = new JSONObject();

	public void cleanUserInfo() {
		mInfo = new JSONObject();
	}

	public void praseToBaseInfo(JSONObject json) {
		try {
			// The userInfo copy gets the answer's token added. A missing userInfo or token clears
			// the user rather than keeping a half-filled one.
			mInfo = new JSONObject(json.getJSONObject("userInfo").toString()).put("token", json.getString("token"));
		} catch (JSONException e) {
			cleanUserInfo();
		}
	}

	private void set(String name, Object value) {
		Brasaria_Statics.Put(mInfo, name, value);
	}

	public void setUserType(int type) {
		set("userType", type);
	}

	public void setUserLoginFlag(int flag) {
		set("loginFlag", flag);
	}

	public void setUserPwd(String pwd) {
		set("pwd", pwd);
	}

	public String getUserID() {
		return mInfo.optString("userId", null);
	}

	public String getUserToken() {
		return mInfo.optString("token", null);
	}

	public String getUserPlatformId() {
		return mInfo.optString("platformId", null);
	}

	public JSONArray getUserBinddingInfo() {
		JSONArray bindInfo = mInfo.optJSONArray("bindInfo");
		// An absent bindInfo and an empty one both read as null.
		return bindInfo == null || bindInfo.length() == 0 ? null : bindInfo;
	}

	public static void save(Context context, Brasaria_UserInfo info) {
		// The whole object, including any pwd set, is written synchronously under the userInfo
		// key.
		context.getSharedPreferences("brasaria_userinfo", Context.MODE_PRIVATE).edit()
				.putString("userInfo", info.mInfo.toString()).commit();
	}
}
