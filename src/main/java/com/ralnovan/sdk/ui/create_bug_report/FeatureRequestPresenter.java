/*
 * Feature-request version of the create-report presenter, parallel to the bug presenter.
 * createReport builds a FeatureRequest carrying the app id, title, description and the running
 * app's version. sendReport submits it through the API service obtained with the application
 * context and returns the single response as an Observable. getAppId must be set before
 * createReport runs.
 */
package com.ralnovan.sdk.ui.create_bug_report;

import android.content.Context;
import android.content.pm.PackageManager;

import com.ralnovan.sdk.data.models.AppVersion;
import com.ralnovan.sdk.data.models.BaseReport;
import com.ralnovan.sdk.data.models.FeatureRequest;
import com.ralnovan.sdk.networking.retrofit.ApiClient;

import io.reactivex.Observable;

public class FeatureRequestPresenter extends BaseCreateReportPresenter {
    public FeatureRequestPresenter(Context context) {
        super(context);
    }

    @Override
    public BaseReport createReport(Context context, String title, String description) {
        return buildFeatureRequest(context, title, description);
    }

    @Override
    public Observable sendReport(String appId, String apiKey, BaseReport report) {
        // The cast only succeeds for a FeatureRequest, such as the one built by createReport here;
        // any other BaseReport throws ClassCastException.
        return sendFeatureRequest(appId, apiKey, (FeatureRequest) report);
    }

    public Observable<FeatureRequest> sendFeatureRequest(
            String appId, String apiKey,
            FeatureRequest featureRequest) {

        Observable<FeatureRequest> observable = ApiClient.getApiService(getAppContext())
                .submitFeatureRequest(featureRequest)
                .toObservable();
        return observable;
    }

    /**
     * Reads getAppId() first, so a missing app id throws before anything is built. A
     * NameNotFoundException while reading the app's own package info is printed, and the request
     * is returned without an affected version.
     */
    public FeatureRequest buildFeatureRequest(Context context, String title, String description) {
        String app_id = getAppId();
        FeatureRequest featureRequest = new FeatureRequest(app_id, title, description);
        featureRequest.setId("");
        try {
            featureRequest.getAppVersionsAffected()
                    .add(new AppVersion(context, context.getPackageName()));

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return featureRequest;
    }
}
