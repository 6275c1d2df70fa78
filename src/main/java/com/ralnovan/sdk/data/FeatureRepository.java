/*
 * Exposes feature-request and vote storage as Rx sources through the single Impl in INSTANCE. Each
 * source reaches the shared database through ReportRepository.database only when subscribed, so no
 * storage is touched before then, and the work runs on the subscribing thread.
 */
package com.ralnovan.sdk.data;

import android.content.Context;

import com.fendetix.radicallyreusable.base.components.Optional;
import com.ralnovan.sdk.data.detail.FeatureRequestDetails;
import com.ralnovan.sdk.data.models.FeatureRequest;
import com.ralnovan.sdk.data.models.FeatureVote;
import com.ralnovan.sdk.data.room.FeatureRequestDao;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.Observable;

/**
 * The local cache of feature requests and this install's votes on them, in the reporter's Room
 * database (see ReportRepository).
 */
public final class FeatureRepository {
    public static final Impl INSTANCE = new Impl();

    private FeatureRepository() {
    }

    public static final class Impl {
        private Impl() {
        }

        /** The cached requests once, as they stand when subscribed to. */
        public Flowable<List<FeatureRequestDetails>> getCached(Context context) {
            // Room's Flowable queries emit again on every table change; take(1) ends the stream
            // after the current rows.
            return Flowable.defer(() -> ReportRepository.database(context).featureRequestDao().findAll().take(1));
        }

        /** Stores the requests in the cache and gives each the votes stored for it. */
        public Observable<Boolean> mergeVotes(Context context, List<FeatureRequestDetails> reports) {
            return Observable.fromCallable(() -> {
                FeatureRequestDao dao = ReportRepository.database(context).featureRequestDao();
                // Copied into a List<FeatureRequest> because insertAll takes the base type; the
                // details objects are stored as their FeatureRequest fields.
                dao.insertAll(new ArrayList<FeatureRequest>(reports));
                for (FeatureRequestDetails report : reports) {
                    // Reads each request back after the insert and replaces the votes on the
                    // passed object with the ones returned for that id.
                    report.setVotes(dao.findById(report.getId()).getVotes());
                }
                // Success is always true; any failure reaches the subscriber as onError instead.
                return true;
            });
        }

        public Observable<Optional<FeatureRequestDetails>> loadReport(Context context, String id) {
            // When no row matches, the Optional holds null, so callers test isPresent().
            return Observable.fromCallable(() -> new Optional<>(ReportRepository.database(context).featureRequestDao().findById(id)));
        }

        public Observable<Boolean> updateFeature(Context context, FeatureRequest report) {
            // Room's insert returns the new row id, or -1 when nothing was inserted, so >= 0 means
            // the row was stored.
            return Observable.fromCallable(() -> ReportRepository.database(context).featureRequestDao().insert(report) >= 0);
        }

        public Observable<Boolean> saveVote(Context context, FeatureVote vote) {
            return Observable.fromCallable(() -> ReportRepository.database(context).voteDao().insert(vote) >= 0);
        }
    }
}
