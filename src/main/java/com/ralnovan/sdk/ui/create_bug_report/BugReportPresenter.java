/*
 * Bug-report version of the create-report presenter. createReport builds a BugReport stamped with
 * the app id and the running app's own version. sendReport posts the report through the API
 * service obtained with the application context, and turns the single response into an Observable.
 */
package com.ralnovan.sdk.ui.create_bug_report;

import android.content.Context;
import android.content.pm.PackageManager;

import com.ralnovan.sdk.data.models.AppVersion;
import com.ralnovan.sdk.data.models.BaseReport;
import com.ralnovan.sdk.data.models.BugReport;
import com.ralnovan.sdk.networking.retrofit.ApiClient;

import io.reactivex.Observable;

public class BugReportPresenter extends BaseCreateReportPresenter {

    public BugReportPresenter(Context context) {
        super(context);
    }

    @Override
    public BaseReport createReport(Context context, String title, String description) {
        return buildBugReport(context, title, description);
    }

    @Override
    public Observable sendReport(String appId, String apiKey, BaseReport report) {
        // The cast assumes the report came from this presenter's createReport. Any other
        // BaseReport subtype throws ClassCastException.
        return sendBugReport(appId, apiKey, (BugReport) report);
    }

    public Observable<BugReport> sendBugReport(String appId, String apiKey, BugReport bugReport) {
        Observable<BugReport> observable = ApiClient.getApiService(getAppContext())
                .submitBugReport(bugReport)
                .toObservable();
        return observable;
    }

    /**
     * Calls getAppId() first, so setAppId must already have run or this throws. If the package
     * manager cannot find the app's own package, the error is printed and the report is still
     * returned, with no affected version added.
     */
    public BugReport buildBugReport(Context context, String title, String description) {
        String app_id = getAppId();
        BugReport bugReport = new BugReport(app_id, title, description);
        bugReport.setId("");
        try {
            bugReport.getAppVersionsAffected()
                    .add(new AppVersion(context, context.getPackageName()));

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return bugReport;
    }
}
