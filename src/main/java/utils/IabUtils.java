/*
 * Queries the store inventory for the single sku that the listener names and reports one outcome
 * through it: an error, owned, or the sku's details for pricing.
 */
package utils;

import java.util.Collections;

import billing_utils.IabHelper;
import billing_utils.SkuDetails;

/** Asks the store, through the v3 helper, whether the upgrade is owned and otherwise for its price. */
public final class IabUtils {
    private IabUtils() {
    }

    public static void queryPurchases(IabHelper helper, OnPurchaseCheckListener listener) {
        String sku = listener.getSku();
        helper.queryInventoryAsync(true, Collections.singletonList(sku), (result, inventory) -> {
            // A failed query, or an sku the inventory neither describes nor lists as bought,
            // counts as an error; an owned sku is reported as owned even when its details are
            // missing.
            if (result.isFailure() || inventory.getSkuDetails(sku) == null && !inventory.hasPurchase(sku)) {
                listener.onError();
            } else if (inventory.hasPurchase(sku)) {
                listener.onPurchased();
            } else {
                // Only one sku is queried, so the second details slot is always null.
                listener.onSkuDetailsLoaded(inventory.getSkuDetails(sku), null);
            }
        });
    }

    public interface OnPurchaseCheckListener {
        void onError();

        void onPurchased();

        void onSkuDetailsLoaded(SkuDetails full, SkuDetails sub);

        String getSku();
    }
}
