/*
 * Decides, for each bug report row, whether its up and down vote controls are enabled, based on
 * the first recorded vote. It also picks which status label to show and keeps a user identifier
 * set by the list fragment.
 */
package com.ralnovan.sdk.ui.bug_list;

import android.content.Context;

import com.ralnovan.sdk.data.detail.BugReportDetails;
import com.ralnovan.sdk.ui.report.ReportAdapter;

public final class BugReportItemPresenter extends ReportAdapter<BugReportDetails> {

  private String userIdentifier = "";

  public BugReportItemPresenter(Context context) {
    super(context);
  }

  public final void setUserIdentifier(String userIdentifier) {
    this.userIdentifier = userIdentifier;
  }

  /**
   * True only when the first vote is an upvote; with no vote (null) it is false.
   */
  @Override public boolean isUpvoteAllowed(BugReportDetails bugReportDetails) {
    final Boolean votedUp = bugReportDetails.getFirstVotedUp();
    return votedUp != null ? votedUp : false;
  }

  /**
   * True only when a first vote exists and is a downvote.
   */
  @Override public boolean isDownvoteAllowed(BugReportDetails bugReportDetails) {
    return bugReportDetails.getFirstVotedUp() != null && !bugReportDetails.getFirstVotedUp();
  }

  @Override public int getStatusLabelRes(BugReportDetails bugReportDetails) {
    // The row's label is the label resource id of the report's status.
    return bugReportDetails.getStatus().getLabelResId();
  }
}
