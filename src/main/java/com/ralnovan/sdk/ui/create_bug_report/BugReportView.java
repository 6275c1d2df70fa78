/*
 * View type for the bug-report form; it adds nothing to ReportView2.
 */
package com.ralnovan.sdk.ui.create_bug_report;

public interface BugReportView extends ReportView2 {
}
