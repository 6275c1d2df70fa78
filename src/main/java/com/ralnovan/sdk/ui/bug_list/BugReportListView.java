/*
 * Binds the shared list view contract to bug reports and bug votes, adding nothing.
 */
package com.ralnovan.sdk.ui.bug_list;

import com.ralnovan.sdk.data.detail.BugReportDetails;
import com.ralnovan.sdk.data.models.BugVote;
import com.ralnovan.sdk.ui.base_list.BaseListView;

public interface BugReportListView extends BaseListView<BugReportDetails, BugVote> {

}
