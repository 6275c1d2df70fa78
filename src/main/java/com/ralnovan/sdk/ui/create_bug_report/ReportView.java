/*
 * View contract for one loaded report, with a loading state and errors given as string resource
 * ids.
 */
package com.ralnovan.sdk.ui.create_bug_report;

import com.ralnovan.sdk.data.models.BaseReport;

public interface ReportView<T extends BaseReport> extends ReportView2 {
    void onReportLoaded(T report);

    void showError(int messageId);

    void showLoading();

    void hideLoading();
}
