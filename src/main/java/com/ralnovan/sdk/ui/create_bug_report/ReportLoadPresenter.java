/*
 * Loads a report handed over as a JSON string in a Bundle and shows it in a ReportView.
 * observeReport parses the string with Jackson into the class that getReportClass names and emits
 * it wrapped in an Optional. loadReport runs that on the io scheduler and delivers on the main
 * thread. The view then moves from its loading state to onReportLoaded, a not-found message or a
 * generic error.
 */
package com.ralnovan.sdk.ui.create_bug_report;

import android.content.Context;
import android.os.Bundle;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.ralnovan.AppResources;
import com.ralnovan.sdk.data.models.BaseReport;
import com.fendetix.radicallyreusable.base.components.Optional;

import kotlin.NotImplementedError;
import kotlin.jvm.internal.Intrinsics;

public abstract class ReportLoadPresenter<T extends BaseReport, V extends ReportView<T>> extends AbstractReportPresenter<T, V> {
    @Override
    public T createReport(Context context, String title, String description) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(description, "description");
        String reason = "not implemented";
        String message = "An operation is not implemented: " + reason;
        throw new NotImplementedError(message);
    }

    @Override
    public io.reactivex.Observable<T> sendReport(T report) {
        Intrinsics.checkParameterIsNotNull(report, "report");
        String reason = "not implemented";
        String message = "An operation is not implemented: " + reason;
        throw new NotImplementedError(message);
    }

    /**
     * Loading is shown before subscribing. getView is read again in every callback and
     * null-checked, so a view that is gone by the time parsing finishes gets no calls.
     */
    public final void loadReport(Context context, Bundle arguments) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        ReportView view = (ReportView)this.getView();
        if (view != null) {
            view.showLoading();
        }

        this.observeReport(context, arguments).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe((io.reactivex.functions.Consumer)(new io.reactivex.functions.Consumer() {
            public final void handleResult(Optional it) {
                ReportView view = (ReportView)ReportLoadPresenter.this.getView();
                if (view != null) {
                    view.hideLoading();
                }

                // An empty Optional means the bundle had no JSON entry, and it is shown as
                // error_bug_not_found rather than as a failure.
                if (!it.isEmpty()) {
                    ReportView resultView = (ReportView)ReportLoadPresenter.this.getView();
                    if (resultView != null) {
                        resultView.onReportLoaded((BaseReport)it.get());
                    }
                } else {
                    ReportView resultView = (ReportView)ReportLoadPresenter.this.getView();
                    if (resultView != null) {
                        resultView.showError(AppResources.string.error_bug_not_found);
                    }
                }

            }

            @Override
            public void accept(Object value) {
                this.handleResult((Optional)value);
            }
        }), (io.reactivex.functions.Consumer)(new io.reactivex.functions.Consumer() {
            // Parse failures and any other stream errors end here: the stack trace is printed,
            // loading is hidden and error_sdk_unknown is shown.
            public final void handleError(Throwable error) {
                error.printStackTrace();
                ReportView view = (ReportView)ReportLoadPresenter.this.getView();
                if (view != null) {
                    view.hideLoading();
                }

                view = (ReportView)ReportLoadPresenter.this.getView();
                if (view != null) {
                    view.showError(AppResources.string.error_sdk_unknown);
                }

            }

            @Override
            public void accept(Object value) {
                this.handleError((Throwable)value);
            }
        }));
    }

    /**
     * Parsing runs when a subscriber subscribes, not when this method is called. A bundle without
     * a JSON key gives an empty Optional. A bundle with one, or a null bundle, takes the parsing
     * branch with that string or with null.
     */
    public io.reactivex.Observable<Optional<T>> observeReport(Context context, final Bundle arguments) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        io.reactivex.Observable observable = io.reactivex.Observable.create((io.reactivex.ObservableOnSubscribe)(new io.reactivex.ObservableOnSubscribe() {
            @Override
            public final void subscribe(io.reactivex.ObservableEmitter it) {
                Intrinsics.checkParameterIsNotNull(it, "it");

                try {
                    Optional report;
                    if (arguments != null && !arguments.containsKey("JSON")) {
                        report = new Optional((Object)null);
                    } else {
                        Bundle bundle = arguments;
                        String json = bundle != null ? bundle.getString("JSON") : null;
                        // A new ObjectMapper is built on each subscription, and any exception from
                        // readValue goes to onError instead of being thrown.
                        BaseReport parsed = (BaseReport)(new ObjectMapper()).readValue(json, ReportLoadPresenter.this.getReportClass());
                        report = new Optional(parsed);
                    }

                    it.onNext(report);
                } catch (Exception e) {
                    it.onError((Throwable)e);
                }

                // onComplete follows both outcomes; RxJava's emitter ignores it once onError has
                // been sent.
                it.onComplete();
            }
        }));
        Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.create<Option…it.onComplete()\n        }");
        return observable;
    }

    /**
     * The concrete report class that Jackson instantiates from the JSON, so it must be readable by
     * a default ObjectMapper.
     */
    public abstract Class<T> getReportClass();
}
