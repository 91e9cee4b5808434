/*
 * Links a Facebook SDK login to the Brasaria account server for three entry points: Login,
 * SwitchAccount and BindAccount. Each entry point sets the shared IsBindAccount and ISChange flags
 * and then starts the Facebook login. On success the login path fetches the Graph "me" data in
 * updateUI and runs a Brasaria_US_LoginAuth check on a new thread, while the bind path does the
 * same in BindNet with a Brasaria_US_Binding call. Callbacks read the flags at the time they fire,
 * so the last entry point called decides where a result goes.
 */
package brasaria.android.channels.FB_Play;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;

import java.util.HashMap;

import org.json.JSONObject;

import brasaria.android.channels.FB.Brasaria_FB_Charging;
import brasaria.android.channels.USLoginUi.Brasaria_US_BindingEmail_Tip;
import brasaria.android.channels.USNet.Brasaria_US_Binding;
import brasaria.android.channels.USNet.Brasaria_US_LoginAuth;
import brasaria.android.pay.Brasaria_Entry_Model;
import brasaria.android.pay.Brasaria_GetResId;
import brasaria.android.pay.Brasaria_Statics;
import brasaria.android.view.Brasaria_Loading;
import brasaria.tools.android.logs.Logs;

/**
 * Wraps the Facebook login in the Brasaria account flow. Each login, switch or bind runs
 * FBlogin_SDK, and mBrasariaFBOnCompleteListener then sends the result to either the login path or
 * the bind path.
 */
public class Brasaria_FBLogin_Charging {
	private static final String Log_Tag = "FBPlay ==>";
	private Brasaria_FB_Charging mBrasaria_FB_Charging;
	private Brasaria_US_LoginAuth mLoginAuth = null;
	private Brasaria_US_Binding mBrasaria_US_Binding = null;
	/**
	 * Platform id passed to both the login-auth and the binding constructors.
	 */
	public static final String userPlatformId = "0231";
	/**
	 * Chooses the bind path (true) or the login path (false) in every Facebook callback;
	 * BindAccount sets it, Login and SwitchAccount clear it.
	 */
	private boolean IsBindAccount = false;
	private OnBindCompleteListener mOnBindCompleteListener = null;
	private FBLib_Login_callback mFBLib_Login_callback = null;
	/**
	 * True only after SwitchAccount until the next Login; BindAccount leaves it as it was. It is
	 * forwarded to every FBLib_Login_callback call and to the email-binding tip.
	 */
	private boolean ISChange = false;

	/**
	 * Must run before any other method, because mBrasaria_FB_Charging stays null until then.
	 */
	public void Init() {
		mBrasaria_FB_Charging = new Brasaria_FB_Charging();
		mBrasaria_FB_Charging.Init();
	}

	public boolean Pay() {

		return false;
	}

	/**
	 * The listener must be non-null, since every bind outcome calls it without a check. Returns
	 * true once the Facebook login has started, not when the binding has succeeded.
	 */
	public boolean BindAccount(OnBindCompleteListener Listener) {
		mOnBindCompleteListener = Listener;
		IsBindAccount = true;
		mBrasaria_FB_Charging.FBlogin_SDK(mBrasariaFBOnCompleteListener);
		return true;
	}

	public void Destroyed() {
		mBrasaria_FB_Charging.Destroyed();
	}

	/**
	 * ISChange stays true until Login resets it, so later results are still reported as a switch.
	 */
	public void SwitchAccount() {
		ISChange = true;
		IsBindAccount = false;
		mBrasaria_FB_Charging.FBlogin_SDK(mBrasariaFBOnCompleteListener);
	}

	public void onPause() {
		Logs.i("info", Log_Tag + " onPause =  ");
	}

	public void Goto_UserCenter() {
		Logs.i("info", Log_Tag + " Goto_UserCenterGoto_UserCenter  ");
	}

	/**
	 * Resets both flags so a flag left over from an earlier bind or switch cannot route this
	 * result. The return value comes before any outcome, which arrives later through the
	 * listeners.
	 */
	public boolean Login() {
		IsBindAccount = false;
		ISChange = false;
		mBrasaria_FB_Charging.FBlogin_SDK(mBrasariaFBOnCompleteListener);

		return true;
	}

	public void logout() {
		mBrasaria_FB_Charging.logout();
	}

	public void brasaria_logout() {
		mBrasaria_FB_Charging.brasaria_logout();
	}

	public boolean Analysis_ChargrInfo(JSONObject data) {

		return false;
	}

	public void SetLoginCallback(FBLib_Login_callback callback) {
		mFBLib_Login_callback = callback;
	}

	public String GetEnableInterface() {
		return Brasaria_Statics.GetEnableInterface(false, false,true);
	}

	public void ShowFloatFrame() {

	}

	public void CloseFloatFrame() {

	}

	public void onStart() {
		mBrasaria_FB_Charging.onStart();
	}

	public void onResume() {

	}

	public void onStop() {

	}

	public void onRestart() {

	}

	public void onConfigurationChanged(Configuration newConfig) {

	}

	public boolean Exit() {

		return false;
	}

	/**
	 * data[0] is logged before forwarding, so calling with no arguments throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public String Channel_Spreads(String... data) {
		Logs.i("info", Log_Tag + " Channel_Spreads data =" + data[0]);
		return mBrasaria_FB_Charging.Channel_Spreads(data);

	}

	public void onActivityResultBrasariaPay(int requestCode, int resultCode, Intent data) {
		mBrasaria_FB_Charging.onActivityResultBrasariaPay(requestCode, resultCode, data);
	}

	public void GoSnsShare(int thirdType, String shareTitle, String shareContent, String shareLocalImgPath,String shareNetUrl) {
		mBrasaria_FB_Charging.GoSnsShare(thirdType,shareTitle,shareContent,shareLocalImgPath,shareNetUrl);
	}

	// 登陆
	private Runnable check = new Runnable() {
		@Override
		public void run() {
			mLoginAuth.start();
		}
	};

	/**
	 * Results go to mFBLib_Login_callback when one is set, otherwise to Brasaria_Statics.
	 */
	private Brasaria_US_LoginAuth.OnCompleteListener mOnCompleteListener = new Brasaria_US_LoginAuth.OnCompleteListener() {

		@Override
		public void onComplete_Success(String brasaria_token, String userinfo) {
			Brasaria_Loading.stop_Loading();
			// Cleared so the next login builds a new auth object; check must not run again until
			// then.
			mLoginAuth = null;
			Brasaria_FBPlay_Charging.now_Login_type = Brasaria_FBPlay_Charging.UP_LOGIN_TYPE_FB;
			Brasaria_FBPlay_Charging.SetUp_Login_type(Brasaria_FBPlay_Charging.UP_LOGIN_TYPE_FB);
			Logs.i("info", "fb BindEmail =" + Brasaria_FBPlay_Charging.BindEmail);
			// With no bound email, the result is held back while the binding tip is shown, and the
			// final success or failure arrives through mEmailTip_Bind_callback.
			if (Brasaria_Statics.IsNull(Brasaria_FBPlay_Charging.BindEmail)) {
				Brasaria_US_BindingEmail_Tip mBindEmail_Tip = new Brasaria_US_BindingEmail_Tip(Brasaria_Entry_Model.mActivity);
				mBindEmail_Tip.SetEmailBindCallback(mEmailTip_Bind_callback);
				mBindEmail_Tip.show(ISChange, userinfo);
			}else{
				if (mFBLib_Login_callback == null) {
					Brasaria_Statics.LoginSuccess(brasaria_token, userinfo);
				} else {
					mFBLib_Login_callback.LoginSuccess(ISChange, brasaria_token, userinfo);
				}
			}
		}

		@Override
		public void onComplete_Fail(int code, String message) {
			Brasaria_Loading.stop_Loading();
			mLoginAuth = null;
			// Ends the Facebook session so a retry goes through a full Facebook login again.
			mBrasaria_FB_Charging.mFacebook_SDK.Logout();
			if (mFBLib_Login_callback == null) {
				Brasaria_Statics.LoginFail(code, message);
			} else {
				mFBLib_Login_callback.LoginFail(ISChange, code, message);
			}
		}

	};

	// EmailTip_Bind_callback
	private Brasaria_US_BindingEmail_Tip.EmailTip_Bind_callback mEmailTip_Bind_callback = new Brasaria_US_BindingEmail_Tip.EmailTip_Bind_callback() {

		@Override
		public void BindSuccess(String loginData, boolean ischange) {
			if (mFBLib_Login_callback == null) {
				Brasaria_Statics.LoginSuccess(Brasaria_Entry_Model.getInstance().userInfo.getUserToken(), loginData);
			} else {
				mFBLib_Login_callback.LoginSuccess(ISChange, Brasaria_Entry_Model.getInstance().userInfo.getUserToken(), loginData);
			}
		}

		@Override
		public void BindFail(boolean ischange) {
			if (mFBLib_Login_callback == null) {
				Brasaria_Statics.LoginFail(10, "");
			} else {
				mFBLib_Login_callback.LoginFail(ISChange, 10, "");
			}
		}
	};

	// 绑定
	private Brasaria_US_Binding.OnBindUsCompleteListener mOnBindUsCompleteListener = new Brasaria_US_Binding.OnBindUsCompleteListener() {

		@Override
		public void onComplete_Success() {
			mBrasaria_US_Binding = null;
			Brasaria_Loading.stop_Loading();
			mOnBindCompleteListener.onComplete_Success();
		}

		@Override
		public void onComplete_Fail(int code, String message) {
			mBrasaria_US_Binding = null;
			// A failed bind also ends the Facebook session, the same as a failed login.
			mBrasaria_FB_Charging.mFacebook_SDK.Logout();
			Brasaria_Loading.stop_Loading();
			mOnBindCompleteListener.onComplete_Fail(code, message);
		}
	};

	/**
	 * Started by BindNet only after mBrasaria_US_Binding is assigned.
	 */
	private Runnable Bindcheck = new Runnable() {
		@Override
		public void run() {
			mBrasaria_US_Binding.start();
		}
	};

	// BrasariaFBOnCompleteListener

	Brasaria_FB_Charging.BrasariaFBOnCompleteListener mBrasariaFBOnCompleteListener = new Brasaria_FB_Charging.BrasariaFBOnCompleteListener() {

		/**
		 * 回调处理
		 */
		@Override
		public void onCompleted(JSONObject object, GraphResponse response) {
			// The Graph object and response are ignored; both paths read the current access token
			// again.
			if (!IsBindAccount) {// 登陆
				updateUI();
			} else {// 绑定
				BindNet();
			}
		}

		@Override
		public void onCancel() {
			if (!IsBindAccount) {
				// IsExecute is reset only on the login path; bind failures leave it unchanged.
				Brasaria_Statics.IsExecute = false;
				if (mFBLib_Login_callback == null) {
					Brasaria_Statics.LoginFail(11, Brasaria_GetResId.GetString(Brasaria_Entry_Model.mActivity,
							"brasaria_LoginFail_Login_Cancel"));
				} else {
					mFBLib_Login_callback.LoginFail(
							ISChange,
							11,
							Brasaria_GetResId.GetString(Brasaria_Entry_Model.mActivity,
									"brasaria_LoginFail_Login_Cancel"));
				}
			} else {
				// A cancelled bind is reported as code 10 with the "Login_Error" string, while a
				// cancelled login gives code 11 with the cancel string.
				mOnBindCompleteListener.onComplete_Fail(10,
						Brasaria_GetResId.GetString(Brasaria_Entry_Model.mActivity, "brasaria_LoginFail_Login_Error"));
			}

		}

		@Override
		public void onError(FacebookException exception) {
			if (!IsBindAccount) {
				Brasaria_Statics.IsExecute = false;
				if (mFBLib_Login_callback == null) {
					Brasaria_Statics.LoginFail(10, Brasaria_GetResId.GetString(Brasaria_Entry_Model.mActivity,
							"brasaria_LoginFail_Login_Error"));
				} else {
					mFBLib_Login_callback.LoginFail(
							ISChange,
							10,
							Brasaria_GetResId.GetString(Brasaria_Entry_Model.mActivity,
									"brasaria_LoginFail_Login_Error"));
				}
			} else {
				mOnBindCompleteListener.onComplete_Fail(10,
						Brasaria_GetResId.GetString(Brasaria_Entry_Model.mActivity, "brasaria_LoginFail_Login_Error"));
			}
		}

	};

	/**
	 * Builds the bind request from the current Facebook token, then calls the server on a worker
	 * thread. Unlike updateUI, the field map is local and passed straight to the binding object.
	 */
	private void BindNet() {

		Logs.i("info", Log_Tag + " onUserInfoFetched  BingNet BingNetBingNetBingNet");

		AccessToken accessToken = AccessToken.getCurrentAccessToken();

		Brasaria_Loading.show_Loading(Brasaria_Entry_Model.mActivity,
				Brasaria_GetResId.GetString(Brasaria_Entry_Model.mActivity, "brasaria_net_logincheck_loading"), false);
		// With no current token the loading view is closed, Facebook is logged out and the bind
		// fails with code 10 and the cancel string.
		if (accessToken != null) {
			GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
				@Override
				public void onCompleted(JSONObject object, GraphResponse response) {
					// The profile may be null, in which case NickName is left out and only Uid and
					// accessToken are sent.
					Profile profile = Profile.getCurrentProfile();

					Logs.i("info", Log_Tag + "DK_LOGIN_SUCCESS DkErrorCode.DK_LOGIN_SUCCESS");
					HashMap<String, String> mHashMap_bind = new HashMap<String, String>();
					if (profile != null) {
						mHashMap_bind.put("NickName", profile.getName());
					}
					mHashMap_bind.put("Uid", accessToken.getUserId());
					mHashMap_bind.put("accessToken", accessToken.getToken());
					mBrasaria_US_Binding = new Brasaria_US_Binding(Brasaria_Entry_Model.mActivity, userPlatformId,mHashMap_bind, mOnBindUsCompleteListener);
					new Thread(Bindcheck).start();
				}
			});

			Bundle parameters = new Bundle();
			parameters.putString("fields", Brasaria_FB_Charging.REQUEST_FIELDS);
			request.setParameters(parameters);
			// The request runs asynchronously, so the loading view stays open until a binding
			// outcome closes it.
			GraphRequest.executeBatchAsync(request);
		} else {
			Brasaria_Loading.stop_Loading();
			mBrasaria_FB_Charging.mFacebook_SDK.Logout();
			mOnBindCompleteListener.onComplete_Fail(10,
					Brasaria_GetResId.GetString(Brasaria_Entry_Model.mActivity, "brasaria_LoginFail_Login_Cancel"));
		}

	}

	/**
	 * The login counterpart of BindNet: fetches Graph data for the current token, stores it in
	 * Brasaria_Statics.mHashMap_Login and starts the login-auth check.
	 */
	private void updateUI() {

		Logs.i("info", Log_Tag + " onUserInfoFetched  updateUI updateUIupdateUI");

		AccessToken accessToken = AccessToken.getCurrentAccessToken();

		Brasaria_Loading.show_Loading(Brasaria_Entry_Model.mActivity,
				Brasaria_GetResId.GetString(Brasaria_Entry_Model.mActivity, "brasaria_net_logincheck_loading"), false);
		if (accessToken != null) {
			GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
				@Override
				public void onCompleted(JSONObject object, GraphResponse response) {
					Profile profile = Profile.getCurrentProfile();

					Logs.i("info", Log_Tag + "DK_LOGIN_SUCCESS DkErrorCode.DK_LOGIN_SUCCESS");
					// A new map on each login means a NickName from an earlier account is not kept
					// when the profile is null.
					Brasaria_Statics.mHashMap_Login = new HashMap<String, String>();
					if (profile != null) {
						Brasaria_Statics.mHashMap_Login.put("NickName", profile.getName());
					}
					Brasaria_Statics.mHashMap_Login.put("Uid", accessToken.getUserId());
					Brasaria_Statics.mHashMap_Login.put("accessToken", accessToken.getToken());
					// Must be assigned before the thread starts, because check dereferences
					// mLoginAuth.
					mLoginAuth = new Brasaria_US_LoginAuth(Brasaria_Entry_Model.mActivity, userPlatformId, mOnCompleteListener);
					new Thread(check).start();
				}
			});

			Bundle parameters = new Bundle();
			parameters.putString("fields", Brasaria_FB_Charging.REQUEST_FIELDS);
			request.setParameters(parameters);
			GraphRequest.executeBatchAsync(request);
		} else {
			Brasaria_Loading.stop_Loading();
			// With no token, the login fails with code 10 and the cancel string after the flag
			// reset and Facebook logout.
			Brasaria_Statics.IsExecute = false;
			mBrasaria_FB_Charging.mFacebook_SDK.Logout();
			if (mFBLib_Login_callback == null) {
				Brasaria_Statics.LoginFail(10, Brasaria_GetResId.GetString(Brasaria_Entry_Model.mActivity,
						"brasaria_LoginFail_Login_Cancel"));
			} else {
				mFBLib_Login_callback.LoginFail(ISChange, 10,
						Brasaria_GetResId.GetString(Brasaria_Entry_Model.mActivity, "brasaria_LoginFail_Login_Cancel"));
			}
		}

	}

	/**
	 * Receives bind outcomes; in this class, code 10 covers a Facebook cancel, a Facebook error
	 * and a missing token, while server failures pass on their own code.
	 */
	public interface OnBindCompleteListener {
		void onComplete_Success();

		void onComplete_Fail(int code, String message);
	}

	/**
	 * ischange carries ISChange. Codes set in this class are 10 for a Facebook error, a missing
	 * token or a failed email bind, and 11 for a cancelled login; server failures pass on their
	 * own code.
	 */
	public interface FBLib_Login_callback {
		void LoginSuccess(boolean ischange, String brasaria_token, String loginData);

		void LoginFail(boolean ischange, int code, final String message);

	}
}
