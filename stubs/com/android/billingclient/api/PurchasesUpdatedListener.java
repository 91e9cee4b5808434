package com.android.billingclient.api;

import java.util.List;

// Google Play Billing stand-in (a billing service).
public interface PurchasesUpdatedListener {
	void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
}
