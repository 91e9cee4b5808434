package com.android.billingclient.api;

// Google Play Billing stand-in (a billing service).
public class SkuDetails {
	private final String mOriginalJson;

	public SkuDetails(String jsonSkuDetails) {
		mOriginalJson = jsonSkuDetails;
	}

	public String getOriginalJson() {
		return mOriginalJson;
	}
}
