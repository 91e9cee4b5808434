package com.android.billingclient.api;

import java.util.List;

// Google Play Billing stand-in (a billing service).
public interface SkuDetailsResponseListener {
	void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList);
}
