// Stand-in for Google Play Billing (BillingClient), which cannot be had here: only the members the
// app calls (the 3.0.x API PremiumFragment is written against). It connects, lists the store's
// products and, unless a test has set it paid, answers every purchase flow unpaid: the flow ends
// with USER_CANCELED and no purchase. Answers come on the main looper, as the store's do.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import org.json.JSONException;
import org.json.JSONObject;

public final class BillingClient {

    public static final class BillingResponseCode {
        public static final int OK = 0, USER_CANCELED = 1, ITEM_UNAVAILABLE = 4, ERROR = 6,
                ITEM_ALREADY_OWNED = 7, ITEM_NOT_OWNED = 8;

        private BillingResponseCode() { }
    }

    public static final class SkuType {
        public static final String SUBS = "subs";

        private SkuType() { }
    }

    /**
     * Set only by code among the tests: true lets the next purchase flows end paid. Nothing in the
     * app sets it, so a run of the app can never buy.
     */
    public static volatile boolean paidByTest = false;

    /** The store's subscription products: id -> price as the store shows it. */
    static final Map<String, String> SUBSCRIPTIONS = Collections.singletonMap("prueba_quamerel", "12,99 €");

    private static final Set<String> issuedTokens = Collections.synchronizedSet(new HashSet<String>());

    private final Context context;
    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean connected;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) { return new Builder(context); }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) { this.context = context; }

        public Builder setListener(PurchasesUpdatedListener listener) { this.listener = listener; return this; }

        public Builder enablePendingPurchases() { return this; }

        public BillingClient build() {
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            return new BillingClient(context, listener);
        }
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        connected = true;
        main.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener responseListener) {
        final List<SkuDetails> found = new ArrayList<SkuDetails>();
        if (SkuType.SUBS.equals(params.type)) {
            for (String sku : params.skus) {
                if (SUBSCRIPTIONS.containsKey(sku)) found.add(new SkuDetails(sku, params.type, SUBSCRIPTIONS.get(sku)));
            }
        }
        final int code = connected ? BillingResponseCode.OK : BillingResponseCode.ERROR;
        main.post(() -> responseListener.onSkuDetailsResponse(new BillingResult(code), found));
    }

    /** Unpaid: the flow ends with USER_CANCELED and no purchase. Paid (tests only): one purchase. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!connected || params.skuDetails == null) return new BillingResult(BillingResponseCode.ERROR);
        if (!paidByTest) {
            main.post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null));
            return new BillingResult(BillingResponseCode.OK);
        }
        final Purchase purchase;
        try {
            String token = UUID.randomUUID().toString();
            purchase = new Purchase(new JSONObject()
                    .put("orderId", "GPA." + token.substring(0, 8))
                    .put("packageName", context.getPackageName())
                    .put("productId", params.skuDetails.getSku())
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", 0)
                    .put("purchaseToken", token)
                    .put("acknowledged", false)
                    .toString());
            issuedTokens.add(token);
        } catch (JSONException e) {
            return new BillingResult(BillingResponseCode.ERROR);
        }
        main.post(() -> {
            List<Purchase> purchases = new ArrayList<Purchase>();
            purchases.add(purchase);
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), purchases);
        });
        return new BillingResult(BillingResponseCode.OK);
    }

    /** OK only for a purchase token this store issued. */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener ackListener) {
        final int code = issuedTokens.contains(params.purchaseToken) ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
        main.post(() -> ackListener.onAcknowledgePurchaseResponse(new BillingResult(code)));
    }
}
