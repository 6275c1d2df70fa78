package com.ralnovan.sdk.ui.bug_list;

import android.content.Context;

import com.ralnovan.sdk.data.ReporterPrefs;
import com.ralnovan.sdk.data.detail.FeatureRequestDetails;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Runs after a successful network fetch. It ignores the list and records the fetch time that
 * loadReports checks against its 15-minute window.
 */
final class ListCacheWriter<T> implements Consumer {
    final Context context;

    public final void saveFetchTime(List<FeatureRequestDetails> reports) {
        ReporterPrefs.SessionStore.recordFetchTime(this.context);
    }

    ListCacheWriter(Context context) {
        this.context = context;
    }

    @Override
    public void accept(Object value) {
        this.saveFetchTime((List)value);
    }
}
