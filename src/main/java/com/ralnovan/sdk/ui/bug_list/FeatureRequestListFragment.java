/*
 * Feature request list screen built on the shared list fragment. It builds the presenter from the
 * package name, creates the adapter and wires its clicks, and passes an optional user identifier
 * argument to both. Row clicks open the request's detail screen, vote clicks go through the
 * presenter, and addVote appends a vote to a request's vote list.
 */
package com.ralnovan.sdk.ui.bug_list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralnovan.R;
import com.ralnovan.sdk.data.detail.FeatureRequestDetails;
import com.ralnovan.sdk.data.models.FeatureVote;
import com.ralnovan.sdk.ui.base_list.BaseListFragment;
import com.ralnovan.sdk.ui.report.ReportAdapter.ReportClickListener;
import com.ralnovan.sdk.ui.view_feature_request.ViewFeatureRequestActivity;

public final class FeatureRequestListFragment
    extends BaseListFragment<FeatureRequestDetails, FeatureListPresenter, FeatureRequestItemPresenter>
    implements FeatureListView {

  @Override protected String getProgressMessage() {
    return getString(R.string.progress_feature_requests);
  }

  @Override public FeatureListPresenter createPresenter() {
    // The host app's package name is the app id handed to the presenter.
    final String appId = getActivity().getPackageName();
    return new FeatureListPresenter(appId);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Skipped when no userIdentifier argument is present, leaving both the presenter and the
    // adapter on their defaults.
    if (getArguments() != null && getArguments().containsKey("userIdentifier")) {
      getPresenter().setUserIdentifier(getArguments().getString("userIdentifier"));
      getAdapter().setUserIdentifier(getArguments().getString("userIdentifier"));
    }
  }

  @Override protected FeatureRequestItemPresenter createAdapter() {
    final FeatureRequestItemPresenter r = new FeatureRequestItemPresenter(getActivity());
    r.setClickListener(new ReportClickListener<FeatureRequestDetails>() {
      @Override public void onReportClicked(FeatureRequestDetails br) {
        final Intent intent = ViewFeatureRequestActivity.createIntent(getActivity(), br);
        startActivity(intent);
      }

      @Override public void onVoteClicked(FeatureRequestDetails featureRequest,
          Boolean votedUp) {
        // The activity is the context the presenter needs to build and submit the vote.
        getPresenter().vote(getActivity(), featureRequest, votedUp);
      }
    });
    return r;
  }

  @Override public void addVote(FeatureRequestDetails featureRequest, FeatureVote vote) {
    // Changes the request's vote list in place; nothing is redrawn here.
    featureRequest.getVotes().add(vote);
  }
}
