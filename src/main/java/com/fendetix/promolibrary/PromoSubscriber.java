/*
 * Adapts a stored Context into an ObservableOnSubscribe: each subscription hands its emitter, with
 * that context, to PromoLoader.emit.
 */
package com.fendetix.promolibrary;

import android.content.Context;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class PromoSubscriber implements ObservableOnSubscribe {
    public final Context context;

    public PromoSubscriber(Context context) {
        this.context = context;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        PromoLoader.emit(this.context, emitter);
    }
}
