package com.ralnovan.sdk.ui.bug_list;

import android.content.Context;

import com.ralnovan.sdk.data.detail.FeatureRequestDetails;
import com.ralnovan.sdk.ui.report.ReportAdapter;

/**
 * Row adapter for feature requests; vote button state follows the request's nullable votedUp flag.
 */
public final class FeatureRequestItemPresenter extends ReportAdapter<FeatureRequestDetails> {

  private String userIdentifier = "";

  public FeatureRequestItemPresenter(Context context) {
    super(context);
  }

  public final void setUserIdentifier(String userIdentifier) {
    super.setUserIdentifier(userIdentifier);
  }

  @Override public boolean isUpvoteAllowed(FeatureRequestDetails featureRequest) {
    final Boolean votedUp = featureRequest.getVotedUp();
    // A null votedUp counts as false.
    return votedUp != null ? votedUp : false;
  }

  @Override public boolean isDownvoteAllowed(FeatureRequestDetails featureRequest) {
    // Null gives false, so only an explicit false enables this.
    return featureRequest.getVotedUp() != null && !featureRequest.getVotedUp();
  }

  @Override public int getPriority(FeatureRequestDetails featureRequestDetails) {
    // The status label resource id serves as the priority value.
    return featureRequestDetails.getStatus().getLabelResId();
  }
}
