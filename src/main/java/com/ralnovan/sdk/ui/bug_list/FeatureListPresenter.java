/*
 * Presents the feature-request list and handles voting on it. loadReports chooses between
 * FeatureRepository's cached list and a network page. The choice depends on the fetch time that
 * ListCacheWriter stamps after each network fetch. The list then goes through ReportListLoader to
 * merge stored votes. submitVote posts a vote, saves it locally with VoteSubmitter, bumps the
 * stored report's counts with VoteApplier and maps the result to true with TrueFilter. Votes carry
 * the user id set through setUserIdentifier, or AppIdentity's id when none is set.
 */
package com.ralnovan.sdk.ui.bug_list;

import android.content.Context;

import com.ralnovan.AppResources;
import com.ralnovan.sdk.util.AppIdentity;
import com.ralnovan.sdk.data.FeatureRepository;
import com.ralnovan.sdk.data.ReporterPrefs;
import com.ralnovan.sdk.data.detail.FeatureRequestDetails;
import com.ralnovan.sdk.data.models.BaseReport;
import com.ralnovan.sdk.data.models.BaseVote;
import com.ralnovan.sdk.data.models.FeatureVote;
import com.ralnovan.sdk.networking.retrofit.ApiClient;
import com.ralnovan.sdk.ui.base.BaseListPresenter;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class FeatureListPresenter extends BaseListPresenter {
    /**
     * Null until setUserIdentifier is called, and createVote then falls back to
     * AppIdentity.getUserId for every vote.
     */
    private String userIdentifier;

    public FeatureListPresenter(String appId) {
        super(appId);
        Intrinsics.checkParameterIsNotNull(appId, "appId");
    }

    /**
     * votedUp may be null; such a vote is still posted and saved, but VoteApplier then leaves the
     * report's counts alone.
     */
    public FeatureVote createVote(Context context, FeatureRequestDetails report, Boolean votedUp) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(report, "t");
        String appId = this.getAppId();
        String reportId = report.getId();
        String userId = this.userIdentifier;
        if (userId == null) {
            userId = AppIdentity.INSTANCE.getUserId(context);
        }

        return new FeatureVote(appId, reportId, userId, votedUp);
    }

    @Override
    public io.reactivex.Observable submitVote(Context context, BaseVote vote) {
        return this.submitVote(context, (FeatureVote)vote);
    }

    public io.reactivex.Observable<Boolean> submitVote(Context context, FeatureVote vote) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(vote, "vote");
        // Each step starts only after the one before it emits, so the local save and the count
        // update run only once the server replies within the timeout. An error at any step ends
        // the stream, and no later step runs.
        io.reactivex.Observable result = ApiClient.getApiService(context).submitVote(vote).compose(ApiClient.INSTANCE.timeoutTransformer()).toObservable().flatMap((io.reactivex.functions.Function)(new VoteSubmitter(context, vote))).flatMap((io.reactivex.functions.Function)(new VoteApplier(vote, context))).map((io.reactivex.functions.Function)TrueFilter.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(result, "ApiClient.getInstance(co…            .map { true }");
        return result;
    }

    @Override
    public io.reactivex.Observable<List<FeatureRequestDetails>> loadReports(Context context, String loadFromId, boolean forceRefresh) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // The cached list is treated as stale 15 minutes after the last fetch
        int fullReload = System.currentTimeMillis() - ReporterPrefs.SessionStore.getFetchTime(context) >= TimeUnit.MINUTES.toMillis((long)15) ? 1 : 0;
        io.reactivex.Flowable<List<FeatureRequestDetails>> f;
        // Example: a fetch stamped 10 minutes ago gives 600000 ms, which is below 900000, so the
        // cache is read unless forceRefresh is set. At 15 minutes or more, the network is used.
        if (!forceRefresh && fullReload == 0) {
            f = FeatureRepository.INSTANCE.getCached(context);
        } else {
            // Null is passed as the first argument and getPageSize (10) as the page size.
            f = ApiClient.getApiService(context).getFeatureRequests((String)null, loadFromId, this.getPageSize()).doOnNext((io.reactivex.functions.Consumer)(new ListCacheWriter(context)));
            Intrinsics.checkExpressionValueIsNotNull(f, "ApiClient.getInstance(co…FeatureListTime(context)}");
        }

        io.reactivex.Observable reports = f.toObservable().flatMap((io.reactivex.functions.Function)(new ReportListLoader(context)));
        Intrinsics.checkExpressionValueIsNotNull(reports, "f.toObservable()\n       …eports).map { reports } }");
        return reports;
    }

    public final void setUserIdentifier(String userId) {
        this.userIdentifier = userId;
    }

    @Override
    public int getPageSize() {
        return 10;
    }

    @Override
    public BaseVote createBaseVote(Context context, BaseReport report, Boolean votedUp) {
        return (BaseVote)this.createVote(context, (FeatureRequestDetails)report, votedUp);
    }

    @Override
    public int getEmptyMessageId() {
        return AppResources.string.empty_feature_requests;
    }
}
