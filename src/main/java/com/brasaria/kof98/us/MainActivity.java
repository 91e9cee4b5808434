/*
 * Hosts the SDK. onCreate wires the activity and two line-writing listeners into the SDK's
 * statics, then starts the channel's init and login and the ads. Lifecycle callbacks and activity
 * results are handed on to the channel and, where called, the ad module.
 */
package com.brasaria.kof98.us;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.TextView;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import brasaria.android.channels.FB_Play.Brasaria_FBPlay_Charging;
import brasaria.android.channels.ad.Brasaria_Base_AD;
import brasaria.android.channels.ads.Brasaria_3rd_ad;
import brasaria.android.pay.*;

/**
 * The game's part: sets the SDK up, signs in, and shows each callback of the SDK as a line.
 */
public class MainActivity extends Activity {
	public Brasaria_FBPlay_Charging mBrasaria_Charging = new Brasaria_FBPlay_Charging();
	private TextView mLines;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mLines = new TextView(this);
		setContentView(mLines);
		// The activity and listener are set before Init and Login, so any callback or error text
		// those trigger can find them.
		Brasaria_Entry_Model.mActivity = this;
		Brasaria_Statics.mCallBackListener = Shown(Brasaria_CallBackListener.class);
		mBrasaria_Charging.Init();
		mBrasaria_Charging.Login();
		Brasaria_Base_AD.mBrasaria_Base_AD_CallBackListener = Shown(Brasaria_Base_AD.Brasaria_Base_AD_CallBackListener.class);
		Brasaria_3rd_ad.initAD(this);
	}

	/**
	 * Builds a dynamic proxy that appends each interface call as one line. For example,
	 * Brasaria_PayFail(3, "billing response 3") becomes "Brasaria_PayFail [3, billing response
	 * 3]", and a call without arguments shows only its name. Returning null suits the void methods
	 * of both listeners.
	 */
	private <T> T Shown(Class<T> listener) {
		return listener.cast(Proxy.newProxyInstance(listener.getClassLoader(), new Class<?>[] { listener },
				(proxy, method, args) -> {
					mLines.append(method.getName() + (args == null ? "" : " " + Arrays.toString(args)) + "\n");
					return null;
				}));
	}

	@Override
	protected void onStart() {
		super.onStart();
		mBrasaria_Charging.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mBrasaria_Charging.onResume();
		Brasaria_3rd_ad.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mBrasaria_Charging.onPause();
		Brasaria_3rd_ad.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		mBrasaria_Charging.onStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		mBrasaria_Charging.onRestart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mBrasaria_Charging.Destroyed();
		Brasaria_3rd_ad.onDestroy(this);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mBrasaria_Charging.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results of screens the channel started for a result, such as sign-in, come back through
		// here.
		mBrasaria_Charging.onActivityResultBrasariaPay(requestCode, resultCode, data);
	}
}
