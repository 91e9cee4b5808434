/*
 * Runs the sign-in and payment channel for a build that offers Google sign-in, Facebook login and
 * email login, together with Google Play billing and in-app review. Init creates the Facebook,
 * Google billing, Google sign-in and review objects and registers the login callbacks. It then
 * reads the remembered login route from the "usfbplay" preferences and reads flags from the
 * manifest metadata. Login starts the flow for that remembered route. Each success callback
 * records its route in now_Login_type and persists it through SetUp_Login_type, so the next launch
 * signs in the same way. Login, Destroyed, onStart and several other methods use the static
 * objects that Init creates, so Init must run before them.
 */
package brasaria.android.channels.FB_Play;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.preference.PreferenceManager;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

import brasaria.android.channels.FB_Play.Brasaria_FBLogin_Charging.FBLib_Login_callback;
import brasaria.android.channels.FB_Play.Brasaria_GoogleLogin_Charging.Google_Login_callback;
import brasaria.android.channels.Google.Brasaria_Google_Charging;
import brasaria.android.channels.GoogleReview.Brasaria_GoogleReview_Charging;
import brasaria.android.channels.Brasaria_Base_Charging;
import brasaria.android.channels.USLoginUi.Brasaria_US_BindingFB_Spreads;
import brasaria.android.channels.USLoginUi.Brasaria_US_ChangeLogin;
import brasaria.android.channels.USLoginUi.Brasaria_US_Loginfail;
import brasaria.android.channels.USLoginUi.Brasaria_US_ReminderBox;
import brasaria.android.channels.USLoginUi.Brasaria_US_ReminderBox.Brasaria_USReminderBox_OnTipClickListener;
import brasaria.android.channels.USLoginUi.Brasaria_US_UserCenter;
import brasaria.android.channels.USNet.Brasaria_US_LoginAuthority_Net;
import brasaria.android.channels.USNet.Brasaria_US_LoginAuthority_Net.US_Login_Net_callback;
import brasaria.android.info.Brasaria_UserInfo;
import brasaria.android.pay.Brasaria_Entry_Model;
import brasaria.android.pay.Brasaria_GetResId;
import brasaria.android.pay.Brasaria_Statics;
import brasaria.android.view.Brasaria_Loading;
import brasaria.android.view.Brasaria_Toast;
import brasaria.tools.android.logs.Logs;

//FB play GP
public class Brasaria_FBPlay_Charging extends Brasaria_Base_Charging {
	/**
	 * Preference file shared by Init, SetUp_Login_type, setEmailLoginInfo and emailAutoLogin: the
	 * route code is stored under UP_LOGIN_KEY and the saved email credentials as a JSON string
	 * under EMAIL_LOGIN_DATA.
	 */
	private static final String PREFS_NAME = "usfbplay";
	private static final String UP_LOGIN_KEY = "up_login";
	private static final String EMAIL_LOGIN_DATA = "email_login_data";
	/**
	 * Route codes compared by Login and logout; a stored value outside 0 to 2 makes Login start no
	 * flow at all, though it still returns true.
	 */
	public static final int UP_LOGIN_TYPE_GOOGLE = 0;
	public static final int UP_LOGIN_TYPE_FB = 1;
	public static final int UP_LOGIN_TYPE_EMAIL = 2;
	/**
	 * Route of the current session, written only by the success callbacks and read by logout;
	 * up_Login_type below is the persisted route that Login uses.
	 */
	public static int now_Login_type = UP_LOGIN_TYPE_GOOGLE;
	private static int up_Login_type;
	public static String BindEmail = "";
	private static boolean mHideBindSwitchFlag = false;
	private static boolean mHidePayBindAccount = false;
	public static Brasaria_GoogleLogin_Charging mBrasaria_GoogleLib_Login;
	private static final String Log_Tag = "FBPlay ==>";
	private Brasaria_US_LoginAuthority_Net mBrasaria_US_LoginAuthority_Net;
	public static Brasaria_Google_Charging mBrasaria_Google_Charging;
	public static Brasaria_FBLogin_Charging mBrasaria_FB_Charging;
	private Brasaria_US_Loginfail mLoginFailDialog = null;
	public Brasaria_GoogleReview_Charging mBrasaria_GoogleReview_Charging;

	/**
	 * On success Google becomes both the session route and the remembered route before the result
	 * is reported; ischange selects the switching report over the plain login report.
	 */
	private Google_Login_callback mGoogleLib_Login_callback = new Google_Login_callback() {

		@Override
		public void LoginSuccess(boolean ischange, String token, String data, String nikename, String icon) {
			now_Login_type = UP_LOGIN_TYPE_GOOGLE;
 			SetUp_Login_type(UP_LOGIN_TYPE_GOOGLE);
			if (ischange) {
				Brasaria_Statics.SwitchingLoginSuccess(token, data);
			} else {
				Brasaria_Statics.LoginSuccess(token, data);
			}

		}

		@Override
		public void LoginFail(boolean ischange, int code, String data) {
			// A failure during an account switch shows a retry/cancel box whose confirm button
			// reopens the change-login dialog through mOnTipClickListener_changefail.
			if (ischange) {
				new Brasaria_US_ReminderBox(Brasaria_Entry_Model.mActivity,
						false,
						Brasaria_GetResId.GetString(Brasaria_Entry_Model.mActivity, "brasaria_us_ui_string_retry"),
						Brasaria_GetResId.GetString(Brasaria_Entry_Model.mActivity,
								"brasaria_us_ui_string_cancelgame"),
						Brasaria_GetResId.GetString(Brasaria_Entry_Model.mActivity,
								"brasaria_us_ui_string_changelogin_fail"),
						mOnTipClickListener_changefail).show();
			} else {
				// The failure dialog is created on first need and reused for every later failure
				// from either login library.
				if(mLoginFailDialog == null){
					mLoginFailDialog = new Brasaria_US_Loginfail(Brasaria_Entry_Model.mActivity);
				}				
				// Codes 0 and 999 go straight to the game's LoginFail with no UI; any other code,
				// for example 5, shows a toast with the text from GetToast_Ucenter and then opens
				// the failure dialog.
				if(code == 0 || code == 999){
					Brasaria_Statics.LoginFail(code);
				} else {
					String errMsg = Brasaria_Statics
							.GetToast_Ucenter(Brasaria_Entry_Model.mActivity, code);
					Brasaria_Toast.makeText_ex(errMsg, Toast.LENGTH_SHORT);
					mLoginFailDialog.show(ischange);
				}
			}

		}
	};

	/**
	 * Shared by the Google and Facebook switch-failure boxes; cancel does nothing, so the session
	 * stays as it was.
	 */
	private Brasaria_USReminderBox_OnTipClickListener mOnTipClickListener_changefail = new Brasaria_USReminderBox_OnTipClickListener() {
		@Override
		public void onClickConfirm() {
			new Brasaria_US_ChangeLogin(Brasaria_Entry_Model.mActivity).show();
		}

		@Override
		public void onClickCancel() {

		}
	};
	/**
	 * Mirrors the Google callback, except that a failure with a code other than 0 or 999 opens
	 * only the failure dialog, without a toast.
	 */
	private FBLib_Login_callback mFBLib_Login_callback = new FBLib_Login_callback() {

		@Override
		public void LoginSuccess(boolean ISChange, String brasaria_token,
				String data) {
			now_Login_type = UP_LOGIN_TYPE_FB;
			SetUp_Login_type(UP_LOGIN_TYPE_FB);
			if (ISChange) {

				Brasaria_Statics.SwitchingLoginSuccess(brasaria_token, data);
			} else {
				Brasaria_Statics.LoginSuccess(brasaria_token, data);
			}

		}

		@Override
		public void LoginFail(boolean ISChange, int code, String data) {
			if (ISChange) {
				new Brasaria_US_ReminderBox(Brasaria_Entry_Model.mActivity,
						false,
						Brasaria_GetResId.GetString(Brasaria_Entry_Model.mActivity, "brasaria_us_ui_string_retry"),
						Brasaria_GetResId.GetString(Brasaria_Entry_Model.mActivity,
								"brasaria_us_ui_string_cancelgame"),
						Brasaria_GetResId.GetString(Brasaria_Entry_Model.mActivity,
								"brasaria_us_ui_string_changelogin_fail"),
						mOnTipClickListener_changefail).show();
			}
			else {
				if(mLoginFailDialog == null){
					mLoginFailDialog = new Brasaria_US_Loginfail(Brasaria_Entry_Model.mActivity);
				}				
				if(code == 0 || code == 999){
					Brasaria_Statics.LoginFail(code);
				} else {
					mLoginFailDialog.show(ISChange);
				}
			}

		}
	};

	/**
	 * Receives the result of the email login started by emailAutoLogin.
	 */
	private US_Login_Net_callback mUS_Login_Net_callback = new US_Login_Net_callback() {

		@Override
		public void LoginSuccess(int flag, String token, JSONObject json) {
			Logs.i("info", "flag:" + flag + "  json:" + json.toString());
			Brasaria_Loading.stop_Loading();
			try {

				// The whole server response is embedded as a string under "data" in the userInfo
				// object, and that combined string is what the game receives; a response without
				// "userInfo" throws and ends in LoginFail(10).
				JSONObject userInfojson = json.getJSONObject("userInfo");
				userInfojson.put("data", json.toString());

				String userInfo = userInfojson.toString();

				if (userInfojson.has("email")) {

					BindEmail = userInfojson.getString("email");

					Logs.i("info", "BindEmail:" + BindEmail);
				}
				// The device id is stored only when the response carries a non-empty one.
				if (json.has("deviceUniqueId")) {
					String deviceUniqueId = json.getString("deviceUniqueId");
					if (!Brasaria_Statics.IsNull(deviceUniqueId)) {
						Logs.i("info", "deviceUniqueId == " + deviceUniqueId);
						SaveDeviceUniqueId(deviceUniqueId);
					}
				}
				// The stored user is cleared before parsing so that no field from a previous
				// account survives; the new data is then marked with type and login flag 1 and
				// saved.
				Brasaria_Entry_Model.getInstance().userInfo.cleanUserInfo();
				Brasaria_Entry_Model.getInstance().userInfo.praseToBaseInfo(json);
				Brasaria_Entry_Model.getInstance().userInfo.setUserType(1);
				Brasaria_Entry_Model.getInstance().userInfo
						.setUserLoginFlag(1);
				// Key give default value
				Brasaria_Entry_Model.getInstance().userInfo.setUserPwd("123456");

				Brasaria_UserInfo.save(Brasaria_Entry_Model.mActivity, Brasaria_Entry_Model.getInstance().userInfo);
				Brasaria_Loading.stop_Loading();
				Logs.i("info", "SuccessUserinfo:" + userInfo);
				// The email route is remembered only after the user data has been saved,
				// immediately before success is reported.
				now_Login_type = UP_LOGIN_TYPE_EMAIL;
				SetUp_Login_type(UP_LOGIN_TYPE_EMAIL);
				Brasaria_Statics.LoginSuccess(token, userInfo);
			} catch (Exception e) {
				e.printStackTrace();
				Brasaria_Statics.LoginFail(10);
			}

		}

		@Override
		public void LoginFail(int flag, int code, String msg) {
			// Clearing the saved credentials means the next Login on the email route finds no
			// data, so emailAutoLogin opens the email login dialog instead of retrying.
			Brasaria_Loading.stop_Loading();
			setEmailLoginInfo("");
			Brasaria_Statics.LoginFail(code);
		}

		// commit writes synchronously, so the id is on disk when this returns.
		public synchronized void SaveDeviceUniqueId(String DeviceUniqueId) {
			SharedPreferences.Editor mEditor_US = PreferenceManager
					.getDefaultSharedPreferences(Brasaria_Entry_Model.mActivity).edit();
			mEditor_US.putString("Our_Overseas_DeviceUniqueId",
					DeviceUniqueId);
			mEditor_US.commit();
		}
	};

	/**
	 * Sub-objects are created and initialised before their callbacks are set, and InitSuccess is
	 * reported before the remembered route and the metadata flags are read.
	 */
	public void Init() {
		// 初始化
		mBrasaria_FB_Charging = new Brasaria_FBLogin_Charging();
		mBrasaria_Google_Charging = new Brasaria_Google_Charging();
		mBrasaria_GoogleLib_Login = new Brasaria_GoogleLogin_Charging();
		mBrasaria_FB_Charging.Init();
		mBrasaria_Google_Charging.Init();
		mBrasaria_GoogleLib_Login.init();
		mBrasaria_GoogleLib_Login
				.SetLoginCallback(mGoogleLib_Login_callback);
		mBrasaria_FB_Charging.SetLoginCallback(mFBLib_Login_callback);
		mBrasaria_GoogleReview_Charging = new Brasaria_GoogleReview_Charging();
		mBrasaria_GoogleReview_Charging.Init();
		Brasaria_Statics.mCallBackListener.Brasaria_InitSuccess();

		SharedPreferences prefs = Brasaria_Entry_Model.mActivity.getSharedPreferences(
				PREFS_NAME, Context.MODE_PRIVATE);
		// A first launch with nothing stored logs in through Google.
		up_Login_type = prefs.getInt(UP_LOGIN_KEY, UP_LOGIN_TYPE_GOOGLE);
		Logs.i("info", "up_Login_type  === " + up_Login_type);

		// Bundle.getBoolean returns false for an absent key; if the app has no metadata bundle the
		// resulting exception is caught and the bind-switch flag stays false.
		try {
			ApplicationInfo info = Brasaria_Entry_Model.mActivity.getPackageManager()
					.getApplicationInfo(Brasaria_Entry_Model.mActivity.getPackageName(),
							PackageManager.GET_META_DATA);
			mHideBindSwitchFlag = info.metaData.getBoolean("hideBindSwitch");
			mHidePayBindAccount = info.metaData.getBoolean("hidePayBindAccount");
		} catch (Exception e) {
			mHideBindSwitchFlag = false;
		}
		Logs.i("info", "us mHideBindSwitchFlag = " + mHideBindSwitchFlag);

	}

	public static Brasaria_Google_Charging getGoogle(){
		return mBrasaria_Google_Charging;
	}
	
	
	/**
	 * True only when the current user has a non-null, non-empty binding array.
	 */
	public static boolean CheckAccountBind() {
		JSONArray mBindingJsonArr = Brasaria_Entry_Model.getInstance().userInfo.getUserBinddingInfo();
		Logs.i("info", "CheckAccountBind  UserBinddingInfo = "
				+ mBindingJsonArr);
		if (mBindingJsonArr != null) {
			if (mBindingJsonArr.length() > 0) {
				return true;
			}
		}
		return false;

	}

	/**
	 * True when the current user's platform id equals the Facebook login's platform id; a null
	 * user or an empty id gives false.
	 */
	public static boolean CheckLoginTypeIsFB() {
		if (Brasaria_Entry_Model.getInstance().userInfo != null
				&& !Brasaria_Statics.IsNull(Brasaria_Entry_Model.getInstance().userInfo.getUserPlatformId())) {
			return Brasaria_Entry_Model.getInstance().userInfo.getUserPlatformId().equals(
					Brasaria_FBLogin_Charging.userPlatformId);
		}
		return false;

	}

	/**
	 * The value is committed synchronously before the static field is updated, so the stored route
	 * and the in-memory route match once this returns.
	 */
	public static void SetUp_Login_type(int type) {
		SharedPreferences prefs = Brasaria_Entry_Model.mActivity.getSharedPreferences(
				PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(UP_LOGIN_KEY, type);
		editor.commit();

		up_Login_type = type;
	}
	
	/**
	 * Passing "" clears the saved credentials, which emailAutoLogin then treats as absent.
	 */
	public static void setEmailLoginInfo(String info){
		SharedPreferences prefs = Brasaria_Entry_Model.mActivity.getSharedPreferences(
				PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(EMAIL_LOGIN_DATA, info);
		editor.commit();
	}
	
	/**
	 * Reads the saved JSON, whose keys are "accout" and "pwd", shows a loading view and starts
	 * Email_Login, and the result arrives in mUS_Login_Net_callback. Malformed JSON or a missing
	 * key reports LoginFail(10) and opens the email dialog; absent data opens the dialog directly.
	 */
	private void emailAutoLogin() {
		this.mBrasaria_US_LoginAuthority_Net = new Brasaria_US_LoginAuthority_Net(
				Brasaria_Entry_Model.mActivity, mUS_Login_Net_callback);
		SharedPreferences prefs = Brasaria_Entry_Model.mActivity.getSharedPreferences(
				PREFS_NAME, Context.MODE_PRIVATE);
		String data = prefs.getString(EMAIL_LOGIN_DATA, "");
		if (!Brasaria_Statics.IsNull(data)) {
			try {
				JSONObject jobj = new JSONObject(data);
				String acc = jobj.getString("accout");
				String pwd = jobj.getString("pwd");
				Brasaria_Loading.show_Loading(Brasaria_Entry_Model.mActivity, Brasaria_GetResId.GetString(
						Brasaria_Entry_Model.mActivity, "brasaria_net_Regist_loading"), false);
				this.mBrasaria_US_LoginAuthority_Net.Email_Login(acc, pwd);
			} catch (Exception e) {
				Brasaria_Statics.LoginFail(10);
				new Brasaria_EmailLogin_Charing(Brasaria_Entry_Model.mActivity, false).show();
			}
		} else {
			new Brasaria_EmailLogin_Charing(Brasaria_Entry_Model.mActivity, false).show();
		}
	}

	/**
	 * Sharing is handled entirely by the Facebook object.
	 */
	public void GoSnsShare(int typeid, String title, String text,
			String imgPath, String link) {

		mBrasaria_FB_Charging.GoSnsShare(typeid, title, text, imgPath, link);
	}

	/**
	 * str[0] names the command, so str must hold at least one element. Known commands are
	 * forwarded with the full array, unknown ones are ignored, and the return value is "" in every
	 * case.
	 */
	public String Channel_Spreads(String... str) {

		Logs.i("info", "Base_Charging Channel_Spreads data =" + str[0]);
		if(str[0].equals("ExitConfirm")){
			// nothing to handle on exit confirmation
		} else if (str[0].equals("CheckGooglePreRegistrationCode")) {
			mBrasaria_Google_Charging.Channel_Spreads(str);
		}
		else if (str[0].equals("ConsumeGooglePreRegistrationCode")) {
			mBrasaria_Google_Charging.Channel_Spreads(str);

		} else if (str[0].equals("QueryInventoryPurchase")) {

			mBrasaria_Google_Charging.Channel_Spreads(str);
		} else if (str[0].equals("CheckGooglePromotionCode")) {

			mBrasaria_Google_Charging.Channel_Spreads(str);
		} else if (str[0].equals("SkuDetails") || str[0].equals("SubsSkuDetails")) {

			mBrasaria_Google_Charging.Channel_Spreads(str);
		} else if (str[0].equals("showAppReview")) {

			mBrasaria_GoogleReview_Charging.Channel_Spreads(str);
		} else if (str[0].equals("Login")
				|| str[0].equals("share")
				|| str[0].equals("PhotoShare")
				|| str[0].equals("GetFriendInfo")
				|| str[0].equals("Friend_Invitation")
				|| str[0].equals("FB_GetFriendList")
				|| str[0].equals("FB_GetFriendList_taggable")
				|| str[0].equals("FB_GetFriendList_invitable")
				|| str[0].equals("FB_GetFriendList_next")
				|| str[0].equals("FB_GetFriendList_previous")
				|| str[0].equals("FB_GetFriendList_after")
				|| str[0].equals("FB_GetFriendList_invitable_after")
				|| str[0].equals("FB_GetFriendList_before")
				|| str[0].equals("FB_GetFriendList_invitable_before")) {
			// Facebook commands are dropped quietly if Init has not created the Facebook object.
			if (mBrasaria_FB_Charging == null)
				return "";
			// A player neither signed in with Facebook nor bound is offered the binding first; the
			// dialog forwards the command itself.
			if (!CheckLoginTypeIsFB() && !CheckAccountBind()) {
				new Brasaria_US_BindingFB_Spreads(Brasaria_Entry_Model.mActivity).show(str);
				return "";
			}
			mBrasaria_FB_Charging.Channel_Spreads(str);
		}

		return "";
	}
	
	@Override
	public void SwitchAccount() {
	}

	@Override
	public boolean Pay() {
		// Returns false when Init has not created the billing object; otherwise billing decides
		// the result.
		if(mBrasaria_Google_Charging == null){
			return false;
		}
		return mBrasaria_Google_Charging.Pay();
	}

	@Override
	public boolean Login() {
		// Always returns true and resets IsExecute; the real outcome reaches the game later
		// through the login callbacks.
		Logs.i("info", "98 login tyep = " + up_Login_type);
		if (up_Login_type == UP_LOGIN_TYPE_GOOGLE) {
			mBrasaria_GoogleLib_Login.google_login();
		} else if (up_Login_type == UP_LOGIN_TYPE_FB) {
			mBrasaria_FB_Charging.Login();
		} else if(up_Login_type == UP_LOGIN_TYPE_EMAIL){
			emailAutoLogin();
		}
		Brasaria_Statics.IsExecute = false;
		return true;
	}

	@Override
	public void Destroyed() {
		mBrasaria_FB_Charging.Destroyed();
		mBrasaria_Google_Charging.Destroyed();
	}

	@Override
	public void Goto_UserCenter() {
		Logs.i("info", Log_Tag + " Goto_UserCenterGoto_UserCenter  ");
		// The user center opens only for a signed-in user with a non-empty user id.
		if (Brasaria_Statics.IsNull(Brasaria_Entry_Model.getInstance().userInfo.getUserID())) {
			return;
		}
		new Brasaria_US_UserCenter(Brasaria_Entry_Model.mActivity).show();
		
	}

	@Override
	public boolean Exit() {
		return false;
	}
 
	@Override
	public void logout() {
		
		// Logout follows the session route: Facebook and Google hand off to their own sign-out,
		// while the email route clears the saved credentials and reports LogoutSuccess at once.
		if (Brasaria_Statics.IsNull(Brasaria_Entry_Model.getInstance().userInfo.getUserID())) {
			return;
		}
		if(now_Login_type == UP_LOGIN_TYPE_FB){
			mBrasaria_FB_Charging.logout();
		}else if(now_Login_type == UP_LOGIN_TYPE_GOOGLE){
			mBrasaria_GoogleLib_Login.google_signOut();
		} else{
			setEmailLoginInfo("");
			Brasaria_Statics.LogoutSuccess();
		}
	}

	@Override
	public boolean Analysis_ChargrInfo(JSONObject json) {
		// Charge data is parsed by the Google billing object alone.
		return mBrasaria_Google_Charging.Analysis_ChargrInfo(json);
	}

	@Override
	public String GetEnableInterface() {
		return Brasaria_Statics.GetEnableInterface(true, false, true);
	}

	@Override
	public void CloseFloatFrame() {
	}

	@Override
	public void ShowFloatFrame() {
	}

	@Override
	public void onStart() {
		// All three sign-in and billing objects receive onStart, while onResume below reaches only
		// billing.
		mBrasaria_Google_Charging.onStart();
		mBrasaria_FB_Charging.onStart();
		mBrasaria_GoogleLib_Login.onStart();

	}

	@Override
	public void onResume() {
		mBrasaria_Google_Charging.onResume();
	}

	@Override
	public void onPause() {
		Logs.i("info", Log_Tag + " onPause =  ");
		if (mBrasaria_Google_Charging != null) {
			mBrasaria_Google_Charging.onPause();
		}

	}

	@Override
	public void onStop() {
		if (mBrasaria_Google_Charging != null) {
			mBrasaria_Google_Charging.onStop();
		}
		// Google sign-in gets onStop without a null check, so Init must have run.
		mBrasaria_GoogleLib_Login.onStop();
	}

	@Override
	public void onRestart() {
		if (mBrasaria_Google_Charging != null) {
			mBrasaria_Google_Charging.onRestart();
		}

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		if (mBrasaria_Google_Charging != null)
			mBrasaria_Google_Charging.onConfigurationChanged(newConfig);
	}

	@Override
	public void onActivityResultBrasariaPay(int requestCode, int resultCode,
			Intent data) {
		// Google sign-in result
		if (Brasaria_GoogleLogin_Charging.RC_SIGN_IN == requestCode) {
			if (mBrasaria_GoogleLib_Login != null) {
				mBrasaria_GoogleLib_Login.onActivityResult(requestCode, resultCode,
						data);
			}
		} else if (requestCode == Brasaria_GoogleLogin_Charging.RC_SIGN_IN) {
			mBrasaria_GoogleLib_Login.onActivityResult(requestCode, resultCode, data);
		} else {
			if (mBrasaria_FB_Charging != null)
				mBrasaria_FB_Charging.onActivityResultBrasariaPay(requestCode,
						resultCode, data);

			if (mBrasaria_Google_Charging != null)
				mBrasaria_Google_Charging.onActivityResultBrasariaPay(requestCode,
						resultCode, data);
		}
	}

}
