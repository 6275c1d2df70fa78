/*
 * Stores a Context from its constructor. When subscribe is called with an emitter, it passes both
 * unchanged to a static method of DeviceInfoUtils.
 */
package com.fendetix.deviceutils;

import android.content.Context;

import io.reactivex.m;
import io.reactivex.n;

public final /* synthetic */ class _$$Lambda$a$_6BHNfslFL447V2x87C08qqJeYM implements n {
    public final /* synthetic */ Context f$0;

    public /* synthetic */ _$$Lambda$a$_6BHNfslFL447V2x87C08qqJeYM(Context context) {
        this.f$0 = context;
    }

    @Override
    public final void subscribe(m emitter) {
        DeviceInfoUtils._lambda$_6BHNfslFL447V2x87C08qqJeYM(this.f$0, emitter);
    }
}
