// Stand-in for Google Play Billing (BillingResult), which cannot be had here: only the members the app
// calls (the 3.0.x API PremiumFragment is written against). See BillingClient: it answers unpaid.
package com.android.billingclient.api;

/** The outcome of a billing call: one of BillingClient.BillingResponseCode. */
public final class BillingResult {
    private final int responseCode;

    BillingResult(int responseCode) { this.responseCode = responseCode; }

    public int getResponseCode() { return responseCode; }
}
