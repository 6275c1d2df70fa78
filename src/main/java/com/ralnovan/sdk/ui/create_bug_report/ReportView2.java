/*
 * Callbacks the report presenters call on the main thread: show or hide progress, show an error,
 * and report a submitted report's id.
 */
package com.ralnovan.sdk.ui.create_bug_report;

import com.fendetix.radicallyreusable.base.mvp.core.BaseView;

public interface ReportView2 extends BaseView {
    void onReportSubmitted(String reportId);

    void showProgress(int messageId);

    void hideProgress();

    void showError(int messageId);
}
