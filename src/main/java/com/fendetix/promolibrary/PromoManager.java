package com.fendetix.promolibrary;

import android.content.Context;

import com.fendetix.firebasemessagingutils.Promo;

import io.reactivex.Observable;

public final class PromoManager {
    /**
     * Emits the stored promo once, or an empty PromoOptional when none is stored or it expired.
     */
    public static Observable<PromoOptional<Promo>> getActivePromo(Context context) {
        return Observable.create(new PromoSubscriber(context));
    }

    private PromoManager() {
    }
}
