package brasaria.android.channels.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.Map;

import brasaria.android.channels.ad.Brasaria_Base_AD;

public class Brasaria_3rd_ad {

	public static final String Tag = "msg";

	private static String IronSource_AppKey;

	// IronSource user id used when no advertising id could be obtained
	private static String FALLBACK_USER_ID = "userId";

	public static String initattachBaseContext(Context context) {
		return "success";
	}
	public static String initApplication(Application context) {
		return "success";
	}
	public static String initAD(final Activity act) {

		try {
			ApplicationInfo appInfo = act.getPackageManager().getApplicationInfo(act.getPackageName(), PackageManager.GET_META_DATA);
			// A missing IronSource_AppKey entry yields null here; a missing meta-data bundle
			// throws and skips init.
			IronSource_AppKey = appInfo.metaData.getString("IronSource_AppKey");
			Log.i(Tag, "Brasaria_AD_IronSource initAD, IronSource_AppKey == "+IronSource_AppKey);
			IronSource.shouldTrackNetworkState(act,true);
			// SDK init is deferred until the advertiser id arrives, so initAD returns before
			// IronSource is initialized.
			startIronSourceInitTask(act);
		} catch (Exception e) {
			// Failure is only logged; the caller still receives "success".
			Log.e(Tag, "Brasaria_AD_IronSource, initAD is fail, e == "+e);
		}
		return "success";
	}

	private static void startIronSourceInitTask(final Activity act) {
		AsyncTask<Void, Void, String> getIdTask = new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				// Runs off the UI thread; onPostExecute then runs on the UI thread.
				return IronSource.getAdvertiserId(act);
			}

			@Override
			protected void onPostExecute(String advertisingId) {
				// Null or empty id both fall back to FALLBACK_USER_ID.
				if (TextUtils.isEmpty(advertisingId)) {
					advertisingId = FALLBACK_USER_ID;
				}
				Log.i(Tag, "Brasaria_AD_IronSource initAD, advertisingId == "+advertisingId);
				initIronSource(act, IronSource_AppKey, advertisingId);
			}
		};

		getIdTask.execute();
	}

	private static void initIronSource(Activity act, String appKey, String userId) {
		// Listener and user id are set before init, so both are in place when init starts.
		IronSource.setRewardedVideoListener(mRewardedVideoListener);
		IronSource.setUserId(userId);
		IronSource.init(act, IronSource_AppKey, IronSource.AD_UNIT.REWARDED_VIDEO);
	}

	public static String showVideoAD(final Activity act) {
		Log.i(Tag, "Brasaria_AD_IronSource, showVideoAD...");
		// With no video ready nothing is shown and no callback fires, yet "success" is returned.
		if(IronSource.isRewardedVideoAvailable()){
			IronSource.showRewardedVideo();
		}
		return "success";
	}

	/**
	 * IronSource奖励视频广告参数传递
	 * @param act
	 * @param params 传给IronSource的奖励视频服务端参数键值对
	 * @return
	 */
	public static String showVideoAD(final Activity act, Map<String, String> params) {
		Log.i(Tag, "Brasaria_AD_IronSource, showVideoAD...");
		// Clearing first keeps parameters from an earlier call from carrying into this one.
		IronSource.clearRewardedVideoServerParameters();
		IronSource.setRewardedVideoServerParameters(params);
		if(IronSource.isRewardedVideoAvailable()){
			IronSource.showRewardedVideo();
		}
		return "success";
	}

	public static void onDestroy(final Activity act) {
		Log.i(Tag, "Brasaria_AD_IronSource, onDestroy...");

	}

	public static void onResume(final Activity act) {
		// The activity has been resumed. Call this method in the onResume methods in the
		// Activities that events from onPause() were previously called.
		IronSource.onResume(act);
	}

	public static void onPause(final Activity act) {
		// The activity has been paused, and you're done with using the SDK. Call this method in the
		// onPause methods in the Activities that you call onResume in.
		IronSource.onPause(act);
	}

	/**
	 * Forwards SDK events to Brasaria_Base_AD's listener; every event is dropped while that
	 * listener is null.
	 */
	private static RewardedVideoListener mRewardedVideoListener = new RewardedVideoListener() {
		/**
		 * Invoked when the RewardedVideo ad view has opened.
		 * Your Activity will lose focus. Please avoid performing heavy
		 * tasks till the video ad will be closed.
		 */
		@Override
		public void onRewardedVideoAdOpened() {
			Log.i(Tag, "Brasaria_AD_IronSource, onRewardedVideoAdOpened");
			if (Brasaria_Base_AD.mBrasaria_Base_AD_CallBackListener != null){
				Brasaria_Base_AD.mBrasaria_Base_AD_CallBackListener.Show();
			}
		}

		/*
		 * Invoked when the RewardedVideo ad view is about to be closed.
		 * Your activity will now regain its focus.
		 */
		@Override
		public void onRewardedVideoAdClosed() {
			Log.i(Tag, "Brasaria_AD_IronSource, onRewardedVideoAdClosed");
			if (Brasaria_Base_AD.mBrasaria_Base_AD_CallBackListener != null) {
				Brasaria_Base_AD.mBrasaria_Base_AD_CallBackListener.Closed();
			}
		}

		/*
		 * Invoked when there is a change in the ad availability status.
		 *
		 * @param - available - value will change to true when rewarded videos are available.
		 *          You can then show the video by calling showRewardedVideo().
		 *          Value will change to false when no videos are available.
		 */
		@Override
		public void onRewardedVideoAvailabilityChanged(boolean available) {
			Log.i(Tag, "Brasaria_AD_IronSource, onRewardedVideoAvailabilityChanged boolean == "+available);
			// May fire repeatedly as availability flips, each time reporting PreparedSuccess or
			// PreparedFailed.
			if (available) {
				if (Brasaria_Base_AD.mBrasaria_Base_AD_CallBackListener != null) {
					Brasaria_Base_AD.mBrasaria_Base_AD_CallBackListener.PreparedSuccess();
				}
			} else {
				if (Brasaria_Base_AD.mBrasaria_Base_AD_CallBackListener != null) {
					Brasaria_Base_AD.mBrasaria_Base_AD_CallBackListener.PreparedFailed();
				}
			}
		}

		/*
		 * Invoked when the user completed the video and should be rewarded.
		 * If using server-to-server callbacks you may ignore this events and wait
		 * for the callback from the  IronSource server.
		 *
		 * @param - placement - the Placement the user completed a video from.
		 */
		@Override
		public void onRewardedVideoAdRewarded(Placement placement) {
			Log.i(Tag, "Brasaria_AD_IronSource, onRewardedVideoAdRewarded Placement == "+placement);
			// Completion is reported on reward, not on onRewardedVideoAdEnded.
			if (Brasaria_Base_AD.mBrasaria_Base_AD_CallBackListener != null) {
				Brasaria_Base_AD.mBrasaria_Base_AD_CallBackListener.VideoAdCompleted();
			}
		}

		/*
		 * Invoked when RewardedVideo triggers a click.
		 */
		@Override
		public void onRewardedVideoAdClicked(Placement placement) {
			Log.i(Tag, "Brasaria_AD_IronSource, onRewardedVideoAdClicked Placement == "+placement);
			if (Brasaria_Base_AD.mBrasaria_Base_AD_CallBackListener != null) {
				Brasaria_Base_AD.mBrasaria_Base_AD_CallBackListener.Clicked();
			}
		}

		/**
		 * Invoked when the Rewarded Video failed to show
		 *
		 * @param error - An object which represents the reason of showVideo failure.
		 */
		@Override
		public void onRewardedVideoAdShowFailed(IronSourceError error) {
			Log.i(Tag, "Brasaria_AD_IronSource, onRewardedVideoAdShowFailed IronSourceError == "+error);
			if (Brasaria_Base_AD.mBrasaria_Base_AD_CallBackListener != null) {
				// A show failure is reported the same way as loss of availability.
				Brasaria_Base_AD.mBrasaria_Base_AD_CallBackListener.PreparedFailed();
			}
		}

		@Override
		public void onRewardedVideoAdEnded() {
			Log.i(Tag, "Brasaria_AD_IronSource, onRewardedVideoAdEnded");
		}

		@Override
		public void onRewardedVideoAdStarted() {
			Log.i(Tag, "Brasaria_AD_IronSource,onRewardedVideoAdStarted");
		}
	};


}
