/*
 * Base for presenters that send a newly created report. The one-argument sendReport looks up
 * credentials and stamps the submitter, then leaves the actual send to the subclass's
 * three-argument overload. The submitter email is held in a field that either setter may change
 * between sends.
 */
package com.ralnovan.sdk.ui.create_bug_report;

import android.content.Context;
import android.text.TextUtils;

import com.ralnovan.sdk.util.AppIdentity;
import com.ralnovan.sdk.data.ReporterPrefs;
import com.ralnovan.sdk.data.models.BaseReport;

import kotlin.jvm.internal.Intrinsics;

/**
 * Fills in the app id, the API key and the submitter email, then hands the report to the subclass's
 * sendReport.
 */
public abstract class BaseCreateReportPresenter<T extends BaseReport, V extends ReportView2> extends AbstractReportPresenter<T, V> {

    /**
     * Null until setSubmitterEmail or saveSubmitterEmail runs, and kept for every later send.
     */
    private String submitterEmail;
    private final Context appContext;

    public BaseCreateReportPresenter(Context context) {
        super();
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.appContext = context;
    }

    @Override
    public io.reactivex.Observable<T> sendReport(T report) {
        Intrinsics.checkParameterIsNotNull(report, "report");
        AppIdentity.AppIdentityHelper identity = AppIdentity.INSTANCE;
        Context context = this.appContext;
        String packageName = this.appContext.getPackageName();
        Intrinsics.checkExpressionValueIsNotNull(packageName, "context.packageName");
        // appId and apiKey are both looked up from the package name on every send rather than
        // stored.
        String appId = identity.getAppId(context, packageName);
        identity = AppIdentity.INSTANCE;
        context = this.appContext;
        packageName = this.appContext.getPackageName();
        Intrinsics.checkExpressionValueIsNotNull(packageName, "context.packageName");
        String apiKey = identity.getApiKey(context, packageName);
        // A null or empty email leaves submittedBy as it was.
        if (!TextUtils.isEmpty((CharSequence)this.submitterEmail)) {
            // The stored value carries a "__" prefix, so "email" becomes "__email".
            StringBuilder builder = (new StringBuilder()).append("__");
            String email = this.submitterEmail;
            if (email == null) {
                Intrinsics.throwNpe();
            }

            // The report object passed in is changed in place before the subclass sees it.
            report.setSubmittedBy(builder.append(email).toString());
        }

        return this.sendReport(appId, apiKey, report);
    }

    /**
     * Receives the resolved appId and apiKey along with the prepared report; its Observable is
     * returned to the caller as it is.
     */
    public abstract io.reactivex.Observable<T> sendReport(String appId, String apiKey, T report);

    /**
     * Changes the email for this presenter only; nothing is persisted.
     */
    public final void setSubmitterEmail(String value) {
        this.submitterEmail = value;
    }

    public final String getSubmitterEmail() {
        return this.submitterEmail;
    }

    /**
     * Unlike setSubmitterEmail, this also saves the email through ReporterPrefs.
     */
    public final void saveSubmitterEmail(String email) {
        this.submitterEmail = email;
        ReporterPrefs.saveEmail(this.appContext, email);
    }

    public final Context getAppContext() {
        return this.appContext;
    }
}
