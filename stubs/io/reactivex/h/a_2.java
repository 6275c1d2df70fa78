// Stands in for the obfuscated io.reactivex.schedulers.Schedulers (RxJava 2): hands on to it.
package io.reactivex.h;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class a_2 {
    private a_2() {
    }

    /** io() */
    public static Scheduler b() {
        return Schedulers.io();
    }
}
