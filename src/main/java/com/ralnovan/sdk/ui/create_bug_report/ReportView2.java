package com.ralnovan.sdk.ui.create_bug_report;

import com.fendetix.radicallyreusable.base.mvp.core.BaseMvpView;

/**
 * View contract shared by the bug report and feature request screens.
 */
public interface ReportView2 extends BaseMvpView {
    void setUserIdentifier(String identifier);
}
