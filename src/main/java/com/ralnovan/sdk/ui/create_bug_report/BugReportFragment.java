/*
 * Bug-report form screen. It reuses the email-prompt report fragment's UI and connects it to a
 * BugReportPresenter built from the host activity. It keeps a per-fragment cache from view id to
 * found view, and empties that cache in onDestroyView so views from a destroyed layout are not
 * handed out.
 */
package com.ralnovan.sdk.ui.create_bug_report;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.ralnovan.AppResources;
import com.ralnovan.sdk.ui.report_dialog.EmailPromptReportFragment;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public class BugReportFragment
        extends EmailPromptReportFragment
        implements BugReportView {
    private HashMap viewCache3;


    /**
     * Checks the cache first, then searches the fragment's root view. When there is no root view
     * yet, it returns null without caching. A missing id is stored as null, which the null check
     * treats as a miss, so that id is searched again on the next call.
     */
    @Override
    public View findViewCached(int i) {
        if (this.viewCache3 == null) {
            this.viewCache3 = new HashMap();
        }
        View cachedView = (View) this.viewCache3.get(Integer.valueOf(i));
        if (cachedView != null) {
            return cachedView;
        }
        View view = getView();
        if (view == null) {
            return null;
        }
        cachedView = view.findViewById(i);
        this.viewCache3.put(i, cachedView);
        return cachedView;
    }

    @Override
    public MvpPresenter createPresenter() {
        return this.buildPresenter();
    }

    @Override
    public void clearViewCache() {
        HashMap viewCache3 = this.viewCache3;
        if (viewCache3 != null) {
            viewCache3.clear();
        }
    }

    /**
     * Must run only while the fragment is attached, because the presenter takes the activity as
     * its Context. A null getActivity() throws NullPointerException.
     */
    public BugReportPresenter buildPresenter() {
        FragmentActivity activity = this.getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
        }
        Context context = activity;
        return new BugReportPresenter(context);
    }

    @Override
    public int getTitleResId() {
        return AppResources.StringResources.create_bug_success;
    }

    /**
     * The superclass teardown runs first, then the cache is cleared so no stale views remain after
     * destroy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

}
