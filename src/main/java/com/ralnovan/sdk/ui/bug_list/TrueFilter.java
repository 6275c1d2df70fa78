/*
 * Maps any non-null stream item to true through one shared instance; submitVote uses it so that
 * each finished vote emits true.
 */
package com.ralnovan.sdk.ui.bug_list;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class TrueFilter<T, R> implements Function {
    public static final TrueFilter INSTANCE = new TrueFilter();

    public final boolean alwaysTrue(Object it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return true;
    }

    TrueFilter() {
    }

    @Override
    public Object apply(Object value) {
        return this.alwaysTrue(value);
    }
}
