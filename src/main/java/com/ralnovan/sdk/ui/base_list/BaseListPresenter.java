/*
 * Runs a report list's loading and voting for its view: subclasses supply the report and vote
 * streams, and this class subscribes on the IO scheduler and delivers results on the main thread.
 * Results reach the view only if one is attached when they arrive, and any failure is turned into
 * a message id by showError.
 */
package com.ralnovan.sdk.ui.base_list;

import android.content.Context;

import com.fendetix.radicallyreusable.base.mvp.core.BasePresenter;
import com.ralnovan.AppResources;
import com.ralnovan.sdk.data.models.BaseReport;
import com.ralnovan.sdk.data.models.BaseVote;
import com.ralnovan.sdk.networking.retrofit.ApiClient;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads a report list into its view and sends votes, off the main thread, with the results on it.
 */
public abstract class BaseListPresenter<T extends BaseReport, V extends BaseListView<T, ?>> extends BasePresenter<V> {
    private final String appId;

    public BaseListPresenter(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public abstract int getLimit();

    public abstract int getEmptyMessageId();

    public abstract Observable<List<T>> loadReports(Context context, String loadFromId, boolean forceRefresh);

    public abstract BaseVote createBaseVote(Context context, T report, Boolean votedUp);

    public abstract Observable<Boolean> submitVote(Context context, BaseVote vote);

    public void load(Context context, boolean forceRefresh) {
        // Always loads from the start, with a null from id; forceRefresh is passed on to the
        // subclass unchanged.
        loadReports(context, null, forceRefresh)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(reports -> {
                    V view = getView();
                    // An empty result shows the empty message and leaves the progress panel up;
                    // otherwise the panel is hidden before the items are added.
                    if (view != null && reports.isEmpty()) {
                        view.showEmpty();
                    } else if (view != null) {
                        view.hideProgress();
                        view.addItems(reports);
                    }
                }, this::showError);
    }

    /**
     * Sends the vote; once the server took it, the view gets it and the list is loaded again
     * (from the cache, which the vote updated).
     */
    @SuppressWarnings("unchecked")
    public void vote(Context context, T report, Boolean votedUp) {
        BaseVote vote = createBaseVote(context, report, votedUp);
        submitVote(context, vote)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(done -> {
                    BaseListView view = getView();
                    if (view != null) {
                        view.addVote(report, vote);
                        // Reloads with forceRefresh false, only while a view is still attached.
                        load(context, false);
                    }
                }, this::showError);
    }

    private void showError(Throwable error) {
        error.printStackTrace();
        V view = getView();
        if (view != null) {
            // An ApiException's status code is passed as the message id; any other error gets the
            // generic unknown-error string.
            view.showError(error instanceof ApiClient.ApiException
                    ? ((ApiClient.ApiException) error).getStatusCode() : AppResources.string.error_sdk_unknown);
        }
    }
}
