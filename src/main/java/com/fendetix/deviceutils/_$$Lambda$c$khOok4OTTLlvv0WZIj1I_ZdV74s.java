/*
 * Stores a Context from its constructor. When subscribe is called with an emitter, it passes both
 * unchanged to a static method of DeviceStateUtils.
 */
package com.fendetix.deviceutils;

import android.content.Context;

import io.reactivex.m;
import io.reactivex.n;

public final /* synthetic */ class _$$Lambda$c$khOok4OTTLlvv0WZIj1I_ZdV74s implements n {
    public final /* synthetic */ Context f$0;

    public /* synthetic */ _$$Lambda$c$khOok4OTTLlvv0WZIj1I_ZdV74s(Context context) {
        this.f$0 = context;
    }

    @Override
    public final void subscribe(m emitter) {
        DeviceStateUtils._lambda$khOok4OTTLlvv0WZIj1I_ZdV74s(this.f$0, emitter);
    }
}
