package com.android.billingclient.api;

// Google Play Billing stand-in (a billing service).
public interface BillingClientStateListener {
	void onBillingSetupFinished(int responseCode);

	void onBillingServiceDisconnected();
}
