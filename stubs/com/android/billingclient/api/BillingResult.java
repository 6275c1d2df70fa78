// Stand-in for Play Billing's BillingResult (com.android.billingclient:billing).
package com.android.billingclient.api;

public final class BillingResult {
    static final int OK = 0;
    static final int BILLING_UNAVAILABLE = 3;
    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
