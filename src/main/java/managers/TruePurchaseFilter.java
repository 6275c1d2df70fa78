/*
 * Maps a purchase to true only when it is non-null and purchased (state 1), turning the
 * subscription query into the flag that decides whether in-app items are checked.
 */
package managers;

import com.android.billingclient.api.Purchase;

import io.reactivex.functions.Function;

final class TruePurchaseFilter<T, R> implements Function {
    public static final TruePurchaseFilter INSTANCE;

    public final boolean keepPurchase(Purchase it) {
        return it != null && it.getPurchaseState() == 1;
    }

    @Override
    public Object apply(Object value) {
        return this.keepPurchase((Purchase) value);
    }

    static {
        TruePurchaseFilter instance = new TruePurchaseFilter();
        INSTANCE = instance;
    }
}
