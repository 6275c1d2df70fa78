/*
 * Hands out the app's RxJava schedulers through static methods. Each result is checked as non-null
 * with Kotlin's Intrinsics, so a null fails at once with the source expression in the message.
 */
package utils;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

/**
 * Provides the Rx schedulers used by the app.
 */
public final class SchedulerProvider {
    /**
     * The instance holds no state; every method is static.
     */
    public static final SchedulerProvider INSTANCE = new SchedulerProvider();
    private SchedulerProvider() {
    }

    /**
     * Scheduler for I/O work.
     */
    public static Scheduler ioScheduler() {
        Scheduler scheduler = Schedulers.io();
        Intrinsics.checkExpressionValueIsNotNull(scheduler, "Schedulers.io()");
        return scheduler;
    }

    public static Scheduler mainThreadScheduler() {
        Scheduler scheduler = AndroidSchedulers.mainThread();
        Intrinsics.checkExpressionValueIsNotNull(scheduler, "AndroidSchedulers.mainThread()");
        return scheduler;
    }

    /**
     * Schedulers.single runs all its work on one shared thread, in the order it was submitted.
     */
    public static Scheduler singleScheduler() {
        Scheduler scheduler = Schedulers.single();
        Intrinsics.checkExpressionValueIsNotNull(scheduler, "Schedulers.single()");
        return scheduler;
    }
}
