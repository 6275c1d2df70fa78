/*
 * Keeps the one Room database for the reporter, which database() creates on demand and
 * FeatureRepository also uses. Companion exposes bug-report and bug-vote DAO calls as Rx sources.
 */
package com.ralnovan.sdk.data;

import android.content.Context;

import androidx.room.Room;

import com.fendetix.radicallyreusable.base.components.Optional;
import com.ralnovan.sdk.data.detail.BugReportDetails;
import com.ralnovan.sdk.data.models.BugReport;
import com.ralnovan.sdk.data.models.BugVote;
import com.ralnovan.sdk.data.room._RalnovanDatabase;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * The local cache of bug reports and this install's votes, in the reporter's Room database. Each
 * call runs its query when subscribed to, on the subscriber's thread.
 */
public final class ReportRepository {
    public static final Companion Companion = new Companion();

    /**
     * Read and written only inside the synchronized database(), under the class lock.
     */
    private static _RalnovanDatabase database;
    private static Context databaseContext;

    private ReportRepository() {
    }

    /** The reporter's database, opened once for the application. */
    static synchronized _RalnovanDatabase database(Context context) {
        // Uses the application context so that the database does not hold on to an activity.
        Context appContext = context.getApplicationContext();
        // Also rebuilds when it is called with a different application context, so the cached
        // instance belongs to the current one.
        if (database == null || databaseContext != appContext) {
            database = Room.databaseBuilder(appContext, _RalnovanDatabase.class, "ralnovan_reporter.db").build();
            databaseContext = appContext;
        }
        return database;
    }

    public static final class Companion {
        private Companion() {
        }

        public Observable<Boolean> saveVote(Context context, BugVote vote) {
            // Room's insert returns -1 when nothing was inserted, so >= 0 means stored.
            return Observable.fromCallable(() -> database(context).bugVoteDao().insert(vote) >= 0);
        }

        public Observable<Optional<BugReportDetails>> getReport(Context context, String id) {
            // The Optional holds null when no report has this id.
            return Observable.fromCallable(() -> new Optional<>(database(context).bugReportDao().findById(id)));
        }

        public Observable<Boolean> saveReport(Context context, BugReportDetails report) {
            return Observable.fromCallable(() -> database(context).bugReportDao().insert(report) >= 0);
        }

        public Observable<Boolean> saveReports(Context context, List<BugReportDetails> reports) {
            return Observable.fromCallable(() -> {
                // Copied into a List<BugReport> because insertAll takes the base type. The result
                // is always true, and failures arrive as onError.
                database(context).bugReportDao().insertAll(new ArrayList<BugReport>(reports));
                return true;
            });
        }

        public Single<List<BugReportDetails>> loadCachedReports(Context context) {
            // take(1) stops after the current rows, and firstOrError turns that single list into a
            // Single; a stream that ends with no list gives a NoSuchElementException error.
            return Observable.defer(() -> database(context).bugReportDao().getAll().take(1).toObservable())
                    .firstOrError();
        }
    }
}
