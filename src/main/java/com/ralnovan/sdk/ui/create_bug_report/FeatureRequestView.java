/*
 * View type for the feature-request form; it adds nothing to ReportView2.
 */
package com.ralnovan.sdk.ui.create_bug_report;

public interface FeatureRequestView extends ReportView2 {
}
