/*
 * Rebuilds the saved promo from PromoPrefs under the KEYS names, emits it wrapped in
 * PromoOptional, then completes. An id of 0 is taken as no saved promo. An expired promo also
 * emits an empty value, and all its keys are removed.
 */
package com.fendetix.promolibrary;

import android.content.Context;

import com.fendetix.firebasemessagingutils.Promo;

import io.reactivex.ObservableEmitter;

/**
 * Reads the promo kept in PromoPrefs; an expired one is removed.
 */
final class PromoLoader {
    /**
     * Order matters: emit reads each value by index, so KEYS[0] must stay the id and the other
     * keys must follow the order of the Promo constructor's arguments.
     */
    static final String[] KEYS = {"id", "title", "message", "createdAt", "ttlHours", "offerCode", "theme"};

    static void emit(Context context, ObservableEmitter emitter) {
        Promo promo = null;
        long id = PromoPrefs.getLong(context, KEYS[0]);
        if (id != 0) {
            promo = new Promo(id, PromoPrefs.getString(context, KEYS[1]), PromoPrefs.getString(context, KEYS[2]),
                    PromoPrefs.getLong(context, KEYS[3]), PromoPrefs.getInt(context, KEYS[4]),
                    PromoPrefs.getInt(context, KEYS[5]), PromoPrefs.getString(context, KEYS[6]));
            if (promo.isExpired()) {
                PromoPrefs.removeKeys(context, KEYS);
                promo = null;
            }
        }
        emitter.onNext(new PromoOptional<>(promo));
        emitter.onComplete();
    }

    private PromoLoader() {
    }
}
