// Stands in for the obfuscated io.reactivex.android.schedulers.AndroidSchedulers (RxAndroid 2): hands on to it.
package io.reactivex.a.b;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class a_2 {
    private a_2() {
    }

    /** mainThread() */
    public static Scheduler a() {
        return AndroidSchedulers.mainThread();
    }
}
