// Google Play Billing stand-in (a billing service): it answers unpaid; only test code may set sPaid. Listeners are answered at once.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import org.json.*;

import java.util.*;

public class BillingClient {
	static boolean sPaid = false;
	static final List<Purchase> sOwned = new ArrayList<>();
	private final PurchasesUpdatedListener mListener;

	public static final class SkuType {
		public static final String INAPP = "inapp";
		public static final String SUBS = "subs";
	}

	public static final class BillingResponse {
		public static final int OK = 0;
		public static final int BILLING_UNAVAILABLE = 3;
		public static final int ITEM_NOT_OWNED = 8;
	}

	private BillingClient(PurchasesUpdatedListener listener) {
		mListener = listener;
	}

	public static Builder newBuilder(Context context) {
		return new Builder();
	}

	public static final class Builder {
		private PurchasesUpdatedListener mListener;

		public Builder setListener(PurchasesUpdatedListener listener) {
			mListener = listener;
			return this;
		}

		public BillingClient build() {
			return new BillingClient(mListener);
		}
	}

	/**
	 * Answers OK at once, where the real client binds to the Play service and answers later.
	 */
	public void startConnection(BillingClientStateListener listener) {
		listener.onBillingSetupFinished(BillingResponse.OK);
	}

	public void endConnection() {
	}

	public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
		List<SkuDetails> details = new ArrayList<>();
		for (String sku : params.getSkusList()) {
			details.add(new SkuDetails(Json("productId", sku, "type", params.getSkuType())));
		}
		listener.onSkuDetailsResponse(BillingResponse.OK, details);
	}

	/**
	 * No purchase screen appears, unlike the library: while sPaid is false every call fails with
	 * BILLING_UNAVAILABLE, otherwise the item is bought and owned at once.
	 */
	public int launchBillingFlow(Activity activity, BillingFlowParams params) {
		if (!sPaid) {
			mListener.onPurchasesUpdated(BillingResponse.BILLING_UNAVAILABLE, null);
			return BillingResponse.BILLING_UNAVAILABLE;
		}
		Purchase purchase = new Purchase(Json("orderId", "GPA." + UUID.randomUUID(), "productId", params.getSku(),
				"purchaseToken", UUID.randomUUID().toString()), "");
		sOwned.add(purchase);
		mListener.onPurchasesUpdated(BillingResponse.OK, Collections.singletonList(purchase));
		return BillingResponse.OK;
	}

	public Purchase.PurchasesResult queryPurchases(String skuType) {
		return new Purchase.PurchasesResult(BillingResponse.OK, skuType.equals(SkuType.INAPP) ? new ArrayList<>(sOwned) : new ArrayList<>());
	}

	public void consumeAsync(String purchaseToken, ConsumeResponseListener listener) {
		boolean owned = sOwned.removeIf(purchase -> purchase.getPurchaseToken().equals(purchaseToken));
		listener.onConsumeResponse(owned ? BillingResponse.OK : BillingResponse.ITEM_NOT_OWNED, purchaseToken);
	}

	private static String Json(String... fields) {
		JSONObject json = new JSONObject();
		try {
			for (int i = 0; i < fields.length; i += 2) {
				json.put(fields[i], fields[i + 1]);
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return json.toString();
	}
}
