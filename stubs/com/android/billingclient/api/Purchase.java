// Google Play Billing stand-in (a billing service).
package com.android.billingclient.api;

import org.json.JSONObject;

import java.util.List;

public class Purchase {
	private final String mOriginalJson;

	/**
	 * The signature is dropped and nothing is parsed yet, while the library parses here and throws
	 * JSONException.
	 */
	public Purchase(String jsonPurchaseInfo, String signature) {
		mOriginalJson = jsonPurchaseInfo;
	}

	private String Field(String name) {
		try {
			return new JSONObject(mOriginalJson).optString(name);
		} catch (Exception e) {
			return "";
		}
	}

	public String getOrderId() {
		return Field("orderId");
	}

	public String getSku() {
		return Field("productId");
	}

	public String getPurchaseToken() {
		return Field("purchaseToken");
	}

	public String getOriginalJson() {
		return mOriginalJson;
	}

	public static class PurchasesResult {
		private final int mResponseCode;
		private final List<Purchase> mPurchaseList;

		PurchasesResult(int responseCode, List<Purchase> purchasesList) {
			mResponseCode = responseCode;
			mPurchaseList = purchasesList;
		}

		public int getResponseCode() {
			return mResponseCode;
		}

		public List<Purchase> getPurchasesList() {
			return mPurchaseList;
		}
	}
}
