// IronSource SDK stand-in (an ad service): one rewarded video after init with a key; listeners on the main thread.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.*;
import android.text.TextUtils;

import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.*;

public class IronSource {
	public enum AD_UNIT {
		REWARDED_VIDEO
	}

	private static RewardedVideoListener sListener;
	private static boolean sAvailable;
	static final Map<String, String> sServerParameters = new HashMap<>();

	public static void shouldTrackNetworkState(Context context, boolean track) {
	}

	public static String getAdvertiserId(Context context) {
		return null;
	}

	public static void setRewardedVideoListener(RewardedVideoListener listener) {
		sListener = listener;
	}

	public static void setUserId(String userId) {
	}

	/**
	 * Any non-empty key makes a video available at once, with no network.
	 */
	public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
		if (!TextUtils.isEmpty(appKey)) {
			setAvailable(true);
		}
	}

	private static void setAvailable(final boolean available) {
		sAvailable = available;
		new Handler(Looper.getMainLooper()).post(() -> sListener.onRewardedVideoAvailabilityChanged(available));
	}

	public static boolean isRewardedVideoAvailable() {
		return sAvailable;
	}

	/**
	 * Plays nothing: all callbacks fire in one main-thread post, then availability drops to false
	 * and no other video loads.
	 */
	public static void showRewardedVideo() {
		new Handler(Looper.getMainLooper()).post(() -> {
			sListener.onRewardedVideoAdOpened();
			sListener.onRewardedVideoAdStarted();
			sListener.onRewardedVideoAdEnded();
			sListener.onRewardedVideoAdRewarded(new Placement());
			sListener.onRewardedVideoAdClosed();
		});
		setAvailable(false);
	}

	public static void setRewardedVideoServerParameters(Map<String, String> parameters) {
		sServerParameters.putAll(parameters);
	}

	public static void clearRewardedVideoServerParameters() {
		sServerParameters.clear();
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}
}
