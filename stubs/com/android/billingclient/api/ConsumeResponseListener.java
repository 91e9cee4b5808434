package com.android.billingclient.api;

// Google Play Billing stand-in (a billing service).
public interface ConsumeResponseListener {
	void onConsumeResponse(int responseCode, String purchaseToken);
}
