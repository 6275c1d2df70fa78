/*
 * Supplies the bug report list with data and handles votes. loadReports chooses between the
 * network and the local cache based on how old the last fetch is, then writes whatever it gets
 * back into the cache. submitVote posts a vote, records it locally and bumps the cached report's
 * counts. Votes carry the explicit user identifier when one was set, else the app's own user id.
 */
package com.ralnovan.sdk.ui.bug_list;

import android.content.Context;

import com.ralnovan.R;
import com.ralnovan.sdk.data.ReportRepository;
import com.ralnovan.sdk.data.ReporterPrefs;
import com.ralnovan.sdk.data.detail.BugReportDetails;
import com.ralnovan.sdk.data.models.BaseVote;
import com.ralnovan.sdk.data.models.BugVote;
import com.ralnovan.sdk.util.AppIdentity;
import com.ralnovan.sdk.networking.retrofit.ApiClient;
import com.ralnovan.sdk.ui.base_list.BaseListPresenter;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Single;

public final class BugReportListPresenter extends
    BaseListPresenter<BugReportDetails, BugReportListView> {

  private String userIdentifier;

  public BugReportListPresenter(String appId) {
    super(appId);
  }

  /**
   * The page size passed to getReports on each network load.
   */
  @Override public int getLimit() {
    return 10;
  }

  @Override public int getEmptyMessageId() {
    return R.string.empty_bug_reports;
  }

  /**
   * Uses the identifier from setUserIdentifier when it is non-null, so a list opened for a given
   * user votes as that user; otherwise AppIdentity supplies the id.
   */
  public BugVote createVote(Context context, BugReportDetails t, Boolean votedUp) {
    return new BugVote(getAppId(), t.getId(),
        this.userIdentifier != null ? this.userIdentifier : AppIdentity.INSTANCE.getUserId(context), votedUp);
  }

  @Override public BaseVote createBaseVote(Context context, BugReportDetails t, Boolean votedUp) {
    return createVote(context, t, votedUp);
  }

  @Override public Observable<Boolean> submitVote(Context context, BaseVote vote) {
    return submitVote(context, (BugVote) vote);
  }

  /**
   * Emits true once the server call, the local save and any count update all succeed; an error at
   * any step ends the stream with that error instead.
   */
  public Observable<Boolean> submitVote(Context context, BugVote vote) {
    return ApiClient.getApiService(context)
        .createVote(vote)
        .compose(ApiClient.INSTANCE.timeoutTransformer())
        .toObservable()
        // store the vote locally
        .flatMap(b -> ReportRepository.Companion.saveVote(context, vote))
        // update the vote counts of the cached report
        .flatMap(b -> vote.getVotedUp() != null
            ? ReportRepository.Companion.getReport(context, vote.getReportId())
                .flatMap(o -> {
                  // A vote on a report that is missing from the cache still succeeds; it just
                  // updates no counts.
                  if (!o.isEmpty()) {
                    final BugReportDetails report = o.getValue();
                    if (vote.getVotedUp()) {
                      report.setUpvotes(report.getUpvotes() + 1);
                    } else {
                      report.setDownvotes(report.getDownvotes() + 1);
                    }
                    return ReportRepository.Companion.saveReport(context, report);
                  }
                  return Observable.just(o);
                })
            : Observable.just(b))
        // mark success
        .map(o -> true);
  }

  @Override public Observable<List<BugReportDetails>> loadReports(Context context,
      String loadFromId, boolean forceRefresh) {
    // Example: a last fetch 20 minutes ago gives timeSince 1,200,000 ms, at least the 900,000 ms
    // limit, so the network is used; at 5 minutes the cache is read.
    final long timeSince = System.currentTimeMillis() - ReporterPrefs.SessionStore.getFetchTime(context);
    // if refreshing or over 15 minutes old, force refresh
    final boolean shouldForce = forceRefresh || timeSince >= TimeUnit.MINUTES.toMillis(15);
    final Single<List<BugReportDetails>> f = shouldForce
        ? ApiClient.getApiService(context).getReports(null, loadFromId, getLimit())
        : ReportRepository.Companion.loadCachedReports(context);
    // Cached results are saved back too; the list is passed on unchanged after the save.
    return f.toObservable()
        // cache the results
        .flatMap(
            reports -> ReportRepository.Companion.saveReports(context, reports).map(o -> reports));
  }

  public void setUserIdentifier(String userIdentifier) {
    this.userIdentifier = userIdentifier;
  }
}
