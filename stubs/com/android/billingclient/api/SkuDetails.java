// Stand-in for Play Billing's SkuDetails (com.android.billingclient:billing).
package com.android.billingclient.api;

public class SkuDetails {
    final String sku;

    SkuDetails(String sku) {
        this.sku = sku;
    }
}
