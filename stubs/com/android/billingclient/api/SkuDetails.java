// Stand-in for Google Play Billing (SkuDetails), which cannot be had here: only the members the app
// calls (the 3.0.x API PremiumFragment is written against). See BillingClient: it answers unpaid.
package com.android.billingclient.api;

/** A product the store lists: its id and its price as the store shows it. */
public final class SkuDetails {
    private final String sku, type, price;

    SkuDetails(String sku, String type, String price) { this.sku = sku; this.type = type; this.price = price; }

    public String getSku() { return sku; }

    public String getType() { return type; }

    public String getPrice() { return price; }
}
