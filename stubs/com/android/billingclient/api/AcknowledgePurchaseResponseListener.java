// Stand-in for Google Play Billing (AcknowledgePurchaseResponseListener), which cannot be had here: only the members the app
// calls (the 3.0.x API PremiumFragment is written against). See BillingClient: it answers unpaid.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
