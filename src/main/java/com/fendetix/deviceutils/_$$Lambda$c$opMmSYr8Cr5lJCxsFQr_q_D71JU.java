/*
 * Stores a Context from its constructor. When subscribe is called with an emitter, it passes both
 * unchanged to another static method of DeviceStateUtils.
 */
package com.fendetix.deviceutils;

import android.content.Context;

import io.reactivex.m;
import io.reactivex.n;

public final /* synthetic */ class _$$Lambda$c$opMmSYr8Cr5lJCxsFQr_q_D71JU implements n {
    public final /* synthetic */ Context f$0;

    public /* synthetic */ _$$Lambda$c$opMmSYr8Cr5lJCxsFQr_q_D71JU(Context context) {
        this.f$0 = context;
    }

    @Override
    public final void subscribe(m emitter) {
        DeviceStateUtils._lambda$opMmSYr8Cr5lJCxsFQr_q_D71JU(this.f$0, emitter);
    }
}
