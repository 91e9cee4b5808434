// Google Play Billing stand-in (a billing service).
package com.android.billingclient.api;

public class BillingFlowParams {
	private String mSku;

	public static Builder newBuilder() {
		return new Builder();
	}

	public String getSku() {
		return mSku;
	}

	public static class Builder {
		private final BillingFlowParams mParams = new BillingFlowParams();

		public Builder setSku(String sku) {
			mParams.mSku = sku;
			return this;
		}

		/**
		 * The type is dropped, unlike the library's builder.
		 */
		public Builder setType(String type) {
			return this;
		}

		public BillingFlowParams build() {
			return mParams;
		}
	}
}
