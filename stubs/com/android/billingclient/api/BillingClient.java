// Stand-in for Play Billing's BillingClient (com.android.billingclient:billing): no store here, so nothing is sold; only a test's own call records an owned purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {
    private static final Map<String, String> ownedForTest = new HashMap<>();
    private BillingClient() {
    }

    /** Test hook: records (sku != null) or clears (sku == null) an owned purchase of the given type. Nothing in the app calls it. */
    public static void setOwnedPurchaseForTest(String skuType, String sku) {
        if (sku == null) ownedForTest.remove(skuType);
        else ownedForTest.put(skuType, sku);
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        stateListener.onBillingSetupFinished(new BillingResult(BillingResult.OK));
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        String sku = ownedForTest.get(skuType);
        List<Purchase> owned = sku == null ? Collections.<Purchase>emptyList() : Collections.singletonList(new Purchase(sku, Purchase.PurchaseState.PURCHASED));
        return new Purchase.PurchasesResult(new BillingResult(BillingResult.OK), owned);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) details.add(new SkuDetails(sku));
        responseListener.onSkuDetailsResponse(new BillingResult(BillingResult.OK), details);
    }

    /** The store cannot be reached here, so every purchase flow is refused. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        return new BillingResult(BillingResult.BILLING_UNAVAILABLE);
    }

    public static final class Builder {
        /** Purchases are never made here, so the listener is never called. */
        public Builder setListener(PurchasesUpdatedListener listener) {
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient();
        }
    }
}
