/*
 * Decides, for each feature request row, whether its vote controls are enabled, based on the first
 * recorded vote, and which status label to show. It follows the same rules as the bug report rows.
 */
package com.ralnovan.sdk.ui.bug_list;

import android.content.Context;

import com.ralnovan.sdk.data.detail.FeatureRequestDetails;
import com.ralnovan.sdk.ui.report.ReportAdapter;

public final class FeatureRequestItemPresenter extends ReportAdapter<FeatureRequestDetails> {

  private String userIdentifier = "";

  public FeatureRequestItemPresenter(Context context) {
    super(context);
  }

  public final void setUserIdentifier(String userIdentifier) {
    this.userIdentifier = userIdentifier;
  }

  /**
   * True only when the first vote is an upvote; with no vote (null) it is false.
   */
  @Override public boolean isUpvoteAllowed(FeatureRequestDetails featureRequest) {
    final Boolean votedUp = featureRequest.getFirstVotedUp();
    return votedUp != null ? votedUp : false;
  }

  /**
   * True only when a first vote exists and is a downvote.
   */
  @Override public boolean isDownvoteAllowed(FeatureRequestDetails featureRequest) {
    return featureRequest.getFirstVotedUp() != null && !featureRequest.getFirstVotedUp();
  }

  @Override public int getStatusLabelRes(FeatureRequestDetails featureRequestDetails) {
    // The row's label is the label resource id of the report's status.
    return featureRequestDetails.getStatus().getLabelResId();
  }
}
