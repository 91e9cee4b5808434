/*
 * Checks the channel's Google Play billing path and commands against BillingClient, whose static
 * sPaid and sOwned the tests set. unpaid resets both after each test so nothing carries into the
 * next one.
 */
package com.android.billingclient.api;

import static org.junit.Assert.*;

import com.brasaria.kof98.us.Start;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * In the stand-in's package: only here may it be switched to paid.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {

	@After
	public void unpaid() {
		BillingClient.sPaid = false;
		BillingClient.sOwned.clear();
	}

	/**
	 * Launches fresh, reads the order, then pays. Both steps must return true exactly when the
	 * order carries a productId.
	 */
	private static Start Order(String order) throws Exception {
		Start app = Start.launch();
		assertEquals(order.contains("productId"), app.channel.Analysis_ChargrInfo(new JSONObject(order)));
		assertEquals(order.contains("productId"), app.channel.Pay());
		return app;
	}

	@Test
	public void payingAsShippedFailsAndWithoutAProductDoesNothing() throws Exception {
		Start app = Order("{\"productId\":\"gem\",\"orderId\":\"o-1\"}");
		app.shows("Brasaria_PayFail [3, billing response 3]");
		// Without a productId neither step succeeds, and the game is told nothing about paying.
		app = Order("{\"orderId\":\"o-2\"}");
		assertFalse(app.lines(), app.lines().contains("Pay"));
	}

	@Test
	public void aPaidPurchaseIsConsumedAndReported() throws Exception {
		BillingClient.sPaid = true;
		Start app = Order("{\"productId\":\"gem\",\"orderId\":\"o-1\"}");
		app.shows("Brasaria_PaySuccess [{\"orderId\":\"o-1\",\"productId\":\"gem\"");
		// The bought item was consumed, so nothing stays owned.
		assertTrue(BillingClient.sOwned.isEmpty());
	}

	@Test
	public void theCommandsAnswerWhatIsOwned() throws Exception {
		Start app = Start.launch();
		String[][] commands = { { "QueryInventoryPurchase" }, { "CheckGooglePreRegistrationCode", "reward" },
				{ "ConsumeGooglePreRegistrationCode", "reward" }, { "SkuDetails", "gem" } };
		// Round one runs with nothing owned. A reward purchase is added before round two, which
		// finds and consumes it, and the last add leaves one owned.
		for (int round = 0; round < 2; round++) {
			for (String[] command : commands) {
				app.channel.Channel_Spreads(command);
			}
			BillingClient.sOwned.add(new Purchase("{\"productId\":\"reward\"}", ""));
		}
		assertEquals(1, BillingClient.sOwned.size());
		// Expected answers in order: round one sees an empty inventory, no reward, consume code 8
		// and the gem's details. Round two lists the reward, finds it and consumes it.
		String ok = ", {\"code\":0,\"data\":";
		app.shows("[QueryInventoryPurchase" + ok + "[]}]", "[CheckGooglePreRegistrationCode" + ok + "false}]",
				"[ConsumeGooglePreRegistrationCode, {\"code\":8,\"data\":\"reward\"}]",
				"[SkuDetails" + ok + "[\"{\\\"productId\\\":\\\"gem\\\"",
				"[QueryInventoryPurchase" + ok + "[\"{\\\"productId\\\":\\\"reward\\\"}\"]}]",
				"[CheckGooglePreRegistrationCode" + ok + "true}]", "[ConsumeGooglePreRegistrationCode" + ok + "\"reward\"}]");
	}

	@Test
	public void showAppReviewOpensTheStorePage() throws Exception {
		Start app = Start.launch();
		app.channel.Channel_Spreads("showAppReview");
		assertEquals("market://details?id=com.brasaria.kof98.us", app.screen().getDataString());
	}
}
