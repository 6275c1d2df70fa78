/*
 * Pairs the shared report fragment with a ReportLoadPresenter specialised for FeatureRequest. The
 * nested FeatureRequestFactory only supplies FeatureRequest as the report class. Views looked up
 * by id are cached, and the cache is emptied when the fragment's view is destroyed.
 */
package com.ralnovan.sdk.ui.create_bug_report;

import android.view.View;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.ralnovan.AppResources;
import com.ralnovan.sdk.data.models.FeatureRequest;

import java.util.HashMap;

public final class FeatureRequestModelFragment
        extends BaseReportFragment {
    private HashMap viewCache;

    /**
     * Cached version of findViewById. A hit returns the stored view; a miss searches getView() and
     * stores whatever it finds, including null. With no root view it returns null and stores
     * nothing.
     */
    @Override
    public View findViewById(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View cachedView = (View) viewCache.get(Integer.valueOf(i));
        if (cachedView != null) {
            return cachedView;
        }
        View view = getView();
        if (view == null) {
            return null;
        }
        cachedView = view.findViewById(i);
        viewCache.put(i, cachedView);
        return cachedView;
    }

    @Override
    public MvpPresenter createPresenter() {
        return createLoadPresenter();
    }

    @Override
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public int getSuccessMessageId() {
        return AppResources.StringResources.error_sdk_unknown;
    }

    public ReportLoadPresenter<FeatureRequest, ReportView<FeatureRequest>> createLoadPresenter() {
        return new FeatureRequestFactory();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Its constructor is package-private, so only this package can build it. createLoadPresenter
     * creates a new one on every call.
     */
    public static final class FeatureRequestFactory extends ReportLoadPresenter<FeatureRequest, ReportView<FeatureRequest>> {
        FeatureRequestFactory() {
        }

        @Override
        public Class<FeatureRequest> getReportClass() {
            return FeatureRequest.class;
        }
    }
}
