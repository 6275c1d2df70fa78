/*
 * Maps a purchase to true only when it is non-null and in the purchased state (1);
 * getFirstAvailablePurchase applies its shared instance to the in-app query result.
 */
package managers;

import com.android.billingclient.api.Purchase;

import io.reactivex.functions.Function;

final class TrueInAppPurchaseFilter<T, R> implements Function {
    public static final TrueInAppPurchaseFilter INSTANCE;

    public final boolean keepPurchase(Purchase it) {
        return it != null && it.getPurchaseState() == 1;
    }

    @Override
    public Object apply(Object value) {
        return this.keepPurchase((Purchase) value);
    }

    static {
        TrueInAppPurchaseFilter instance = new TrueInAppPurchaseFilter();
        INSTANCE = instance;
    }
}
