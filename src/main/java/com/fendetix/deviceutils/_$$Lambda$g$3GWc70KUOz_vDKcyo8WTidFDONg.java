/*
 * Stores a Context from its constructor. When subscribe is called with an emitter, it passes both
 * unchanged to a static method of WifiHelper.
 */
package com.fendetix.deviceutils;

import android.content.Context;

import io.reactivex.m;
import io.reactivex.n;

public final /* synthetic */ class _$$Lambda$g$3GWc70KUOz_vDKcyo8WTidFDONg implements n {
    public final /* synthetic */ Context f$0;

    public /* synthetic */ _$$Lambda$g$3GWc70KUOz_vDKcyo8WTidFDONg(Context context) {
        this.f$0 = context;
    }

    @Override
    public final void subscribe(m emitter) {
        WifiHelper._lambda$3GWc70KUOz_vDKcyo8WTidFDONg(this.f$0, emitter);
    }
}
