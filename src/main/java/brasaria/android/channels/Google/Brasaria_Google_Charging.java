/*
 * Play Billing channel. Init connects a BillingClient with this object as its purchase listener.
 * Analysis_ChargrInfo keeps productId and orderId, Pay launches an in-app flow for that product,
 * and onPurchasesUpdated consumes each purchase and then reports PaySuccess. Channel_Spreads
 * answers SKU queries and checks or consumes pre-registration rewards through
 * Channel_SpreadsResult. mProductId and mOrderId are shared between these calls, so a new
 * Analysis_ChargrInfo call changes the orderId reported for any purchase still being consumed.
 */
package brasaria.android.channels.Google;

import android.content.Intent;
import android.content.res.Configuration;

import com.android.billingclient.api.*;

import org.json.*;

import java.util.*;

import brasaria.android.pay.*;
import brasaria.tools.android.logs.Logs;

public class Brasaria_Google_Charging implements PurchasesUpdatedListener {
	private static final String Log_Tag = "Brasaria_Google_Charging ==>";
	private BillingClient mBillingClient;
	private String mProductId;
	/**
	 * The game's own order id, echoed back in PaySuccess beside Google's order id.
	 */
	private String mOrderId;

	public void Init() {
		mBillingClient = BillingClient.newBuilder(Brasaria_Entry_Model.mActivity).setListener(this).build();
		mBillingClient.startConnection(new BillingClientStateListener() {
			@Override
			public void onBillingSetupFinished(int responseCode) {
				// The setup result and any disconnect are only logged.
				Logs.i("info", Log_Tag + " billing setup " + responseCode);
			}

			@Override
			public void onBillingServiceDisconnected() {
				Logs.i("info", Log_Tag + " billing disconnected");
			}
		});
	}

	public boolean Analysis_ChargrInfo(JSONObject json) {
		mProductId = json.optString("productId");
		mOrderId = json.optString("orderId");
		// Returns whether a product id was present, which is what Pay later needs.
		return !Brasaria_Statics.IsNull(mProductId);
	}

	public boolean Pay() {
		if (Brasaria_Statics.IsNull(mProductId)) {
			return false;
		}
		mBillingClient.launchBillingFlow(Brasaria_Entry_Model.mActivity,
				BillingFlowParams.newBuilder().setSku(mProductId).setType(BillingClient.SkuType.INAPP).build());
		return true;
	}

	// the game hears PaySuccess once the purchase is consumed
	@Override
	public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
		// Any response other than OK, including a user cancel, is reported as PayFail with the
		// billing code.
		if (responseCode != BillingClient.BillingResponse.OK) {
			Brasaria_Statics.PayFail(responseCode, "billing response " + responseCode);
			return;
		}
		for (Purchase purchase : purchases) {
			// Each purchase is consumed before success is reported, so the same in-app product can
			// be bought again. A list of several purchases gives one PaySuccess per successful
			// consume.
			mBillingClient.consumeAsync(purchase.getPurchaseToken(), (consumeCode, purchaseToken) -> {
				if (consumeCode != BillingClient.BillingResponse.OK) {
					Brasaria_Statics.PayFail(consumeCode, "billing response " + consumeCode);
					return;
				}
				// mOrderId is read when the consume finishes, not when the purchase started.
				Brasaria_Statics.PaySuccess(Brasaria_Statics.Put(new JSONObject(), "orderId", mOrderId, "productId",
						purchase.getSku(), "purchaseToken", purchaseToken, "googleOrderId", purchase.getOrderId()).toString());
			});
		}
	}

	public String Channel_Spreads(String... data) {
		String command = data[0];
		// "SkuDetails" queries in-app items; any other command ending in SkuDetails, such as
		// "SubsSkuDetails", queries subscriptions. data[1..] are the SKU ids.
		if (command.endsWith("SkuDetails")) {
			mBillingClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder()
					.setSkusList(Arrays.asList(data).subList(1, data.length))
					.setType(command.equals("SkuDetails") ? BillingClient.SkuType.INAPP : BillingClient.SkuType.SUBS).build(),
					(responseCode, skuDetailsList) -> {
						JSONArray details = new JSONArray();
						for (SkuDetails skuDetails : skuDetailsList) {
							details.put(skuDetails.getOriginalJson());
						}
						Answer(command, responseCode, details);
					});
			return "";
		}
		// Every other command reads owned in-app purchases. reward is the owned purchase whose SKU
		// equals data[1], if one was given.
		Purchase.PurchasesResult result = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
		Purchase reward = null;
		JSONArray owned = new JSONArray();
		for (Purchase purchase : result.getPurchasesList()) {
			owned.put(purchase.getOriginalJson());
			if (data.length > 1 && purchase.getSku().equals(data[1])) {
				reward = purchase;
			}
		}
		// Check answers true or false. Any command other than Consume answers the whole owned
		// list. Consume answers ITEM_NOT_OWNED when there is no reward; otherwise it consumes it
		// and answers the consume code with the SKU.
		if (command.equals("CheckGooglePreRegistrationCode")) {
			Answer(command, result.getResponseCode(), reward != null);
		} else if (!command.equals("ConsumeGooglePreRegistrationCode")) { // a redeemed code is an owned purchase
			Answer(command, result.getResponseCode(), owned);
		} else if (reward == null) {
			Answer(command, BillingClient.BillingResponse.ITEM_NOT_OWNED, data[1]);
		} else {
			mBillingClient.consumeAsync(reward.getPurchaseToken(), (consumeCode, purchaseToken) -> Answer(command, consumeCode, data[1]));
		}
		return "";
	}

	private void Answer(String command, int code, Object data) {
		// Every answer has the shape {"code":..., "data":...}.
		Brasaria_Statics.Channel_SpreadsResult(command,
				Brasaria_Statics.Put(new JSONObject(), "code", code, "data", data).toString());
	}

	public void Destroyed() {
		mBillingClient.endConnection();
	}

	public void onStart() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onRestart() {
	}

	public void onConfigurationChanged(Configuration newConfig) {
	}

	public void onActivityResultBrasariaPay(int requestCode, int resultCode, Intent data) {
	}
}
