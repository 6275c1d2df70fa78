/*
 * Final step of loadReports: merges stored votes into each fetched or cached list and then emits
 * that same list again.
 */
package com.ralnovan.sdk.ui.bug_list;

import android.content.Context;

import com.ralnovan.sdk.data.FeatureRepository;
import com.ralnovan.sdk.data.detail.FeatureRequestDetails;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

final class ReportListLoader<T, R> implements Function {
    final Context context;

    /**
     * mergeVotes emits Booleans, and each one is mapped back to the reports argument. Subscribers
     * therefore see the list once per Boolean, whatever its value. An error from mergeVotes ends
     * the stream.
     */
    public final Observable<List<FeatureRequestDetails>> mapReports(final List<FeatureRequestDetails> reports) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(reports, "reports");
        return FeatureRepository.INSTANCE.mergeVotes(this.context, reports).map((Function)(new Function() {
            public final List<FeatureRequestDetails> returnReports(Boolean it) {
                kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(it, "it");
                return reports;
            }

            @Override
            public Object apply(Object value) {
                return this.returnReports((Boolean)value);
            }
        }));
    }

    ReportListLoader(Context context) {
        this.context = context;
    }

    @Override
    public Object apply(Object value) {
        return this.mapReports((List)value);
    }
}
