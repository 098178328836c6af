// Stand-in for Google Play Billing (Purchase), which cannot be had here: only the members the app
// calls (the 3.0.x API PremiumFragment is written against). See BillingClient: it answers unpaid.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/** A purchase as the store reports it: its JSON receipt (productId, purchaseToken, ...). */
public final class Purchase {
    private final String originalJson;
    private final JSONObject json;

    Purchase(String originalJson) throws JSONException {
        this.originalJson = originalJson;
        this.json = new JSONObject(originalJson);
    }

    public String getSku() { return json.optString("productId"); }

    public String getPurchaseToken() { return json.optString("purchaseToken"); }

    public String getOriginalJson() { return originalJson; }
}
