/*
 * Drives one report submission. A subclass builds the report object and supplies the Observable
 * that sends it, and submit runs that Observable on an IO thread, then updates the attached view
 * on the main thread. The view may be detached at any moment, so each view call re-reads getView
 * and skips when it is null. appId must be set through setAppId before anything reads getAppId, or
 * that getter throws.
 */
package com.ralnovan.sdk.ui.create_bug_report;

import android.content.Context;

import com.ralnovan.AppResources;
import com.ralnovan.sdk.data.models.BaseReport;
import com.fendetix.radicallyreusable.base.mvp.core.BaseMvpPresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractReportPresenter<T extends BaseReport, V extends ReportView2> extends BaseMvpPresenter<V> {

    /**
     * Set through setApiKey. Unlike appId, it has no getter that guards against null.
     */
    public String apiKey;

    public String appId;

    /*
    create the report object
     */
    public abstract T createReport(Context context, String title, String description);

    /*
    send the report
     */
    public abstract Observable<T> sendReport(T t);


    /**
     * Shows progress, then builds and sends the report. createReport and the sendReport call
     * itself run synchronously on the caller's thread; only the subscription work moves to
     * Schedulers.io(). On success it hides progress and passes the emitted report to
     * onSubmitSuccess. On failure it prints the stack trace, hides progress and shows the generic
     * unknown-error message.
     */
    public final void submit(Context context, String title, String description) {
        ReportView2 view = getView();
        if (view != null) {
            view.showProgress(AppResources.StringResources.progress_submitting_bug_report);
        }

        // observeOn(mainThread) is what lets both consumers below touch the view. The returned
        // Disposable is not stored.
        sendReport(createReport(context, title, description))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<T>() {
                    @Override
                    public void accept(T t) {
                        ReportView2 view = getView();
                        if (view != null) {
                            view.hideProgress();
                        }
                        AbstractReportPresenter.this.onSubmitSuccess(t);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        e.printStackTrace();
                        ReportView2 view = getView();
                        if (view != null) {
                            view.hideProgress();
                        }

                        /*
                        Show a error to the user
                         */
                        view = getView();
                        if (view != null) {
                            view.showError(AppResources.StringResources.error_sdk_unknown);
                        }

                    }
                });

    }

    /**
     * Default success step. A subclass that overrides it replaces the onReportSubmitted callback.
     * The id comes from the report emitted by sendReport's Observable, not from the one built
     * locally.
     */
    public void onSubmitSuccess(T t) {
        ReportView2 view = getView();
        if (view != null) {
            view.onReportSubmitted(t.getId());
        }
    }


    public final void setAppId(String app_id) {
        appId = app_id;
    }

    /**
     * Behaves like a non-null property: reading it before setAppId, or after setAppId(null),
     * throws UninitializedPropertyAccessException naming "appId".
     */
    public final String getAppId() {
        String app_id = appId;
        if (app_id == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appId");
        }
        return app_id;
    }

    public final void setApiKey(String str) {
        apiKey = str;
    }


}
