// Google Play Billing stand-in (a billing service).
package com.android.billingclient.api;

public class SkuDetails {
	private final String mOriginalJson;

	public SkuDetails(String jsonSkuDetails) {
		mOriginalJson = jsonSkuDetails;
	}

	public String getOriginalJson() {
		return mOriginalJson;
	}
}
