// Stand-in for Google Play Billing (BillingFlowParams), which cannot be had here: only the members the app
// calls (the 3.0.x API PremiumFragment is written against). See BillingClient: it answers unpaid.
package com.android.billingclient.api;

public final class BillingFlowParams {
    final SkuDetails skuDetails;

    private BillingFlowParams(SkuDetails skuDetails) { this.skuDetails = skuDetails; }

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private SkuDetails skuDetails;

        public Builder setSkuDetails(SkuDetails skuDetails) { this.skuDetails = skuDetails; return this; }

        public BillingFlowParams build() { return new BillingFlowParams(skuDetails); }
    }
}
