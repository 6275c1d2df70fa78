/*
 * Feature-request form. It uses the same email-prompt report UI as the bug form, but connects it
 * to a FeatureRequestPresenter. Once the view exists, it replaces the description field's hint
 * with feature-request text. A per-fragment id-to-view cache serves repeated lookups and is
 * cleared in onDestroyView.
 */
package com.ralnovan.sdk.ui.create_bug_report;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.ralnovan.AppResources;
import com.ralnovan.sdk.ui.report_dialog.EmailPromptReportFragment;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public class FeatureRequestFragment
        extends EmailPromptReportFragment
        implements FeatureRequestView {

    private HashMap viewCache4;

    /**
     * A cache hit returns the stored view. Otherwise it searches the root view and stores the
     * result even when null, so a missing id is searched again each time. Before the view is
     * created or after it is destroyed, getView() is null and this returns null without caching.
     */
    @Override
    public View findViewCached(int i) {
        if (this.viewCache4 == null) {
            this.viewCache4 = new HashMap();
        }
        View cachedView = (View) this.viewCache4.get(i);
        if (cachedView != null) {
            return cachedView;
        }
        View view = getView();
        if (view == null) {
            return null;
        }
        cachedView = view.findViewById(i);
        this.viewCache4.put(i, cachedView);
        return cachedView;
    }

    @Override
    public MvpPresenter createPresenter() {
        return this.buildPresenter();
    }

    @Override
    public void clearViewCache() {
        HashMap viewCache4 = this.viewCache4;
        if (viewCache4 != null) {
            viewCache4.clear();
        }
    }

    /**
     * Needs an attached activity, which becomes the presenter's Context. If getActivity() returns
     * null, this throws NullPointerException.
     */
    public FeatureRequestPresenter buildPresenter() {
        FragmentActivity activity = this.getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
        }
        Context context = activity;
        return new FeatureRequestPresenter(context);
    }

    @Override
    public int getTitleResId() {
        return AppResources.StringResources.create_feature_request_success;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    /**
     * Runs after super so the inherited layout is already in place. The view with id
     * description_hint must be a TextInputLayout, or the cast throws ClassCastException. It looks
     * the view up directly rather than through the cache.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ((TextInputLayout) view.findViewById(AppResources.ViewResources.description_hint)).setHint(getString(AppResources.StringResources.hint_feature_req_text));
    }
}
