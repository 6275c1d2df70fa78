/*
 * Bug report list screen built on the shared list fragment. It makes the presenter from the app's
 * package name, creates the adapter and routes its clicks, and copies an optional user identifier
 * argument to both. Row clicks open the report's detail screen, vote clicks go to the presenter,
 * and addVote lets the view contract append a vote to a report.
 */
package com.ralnovan.sdk.ui.bug_list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralnovan.R;
import com.ralnovan.sdk.data.detail.BugReportDetails;
import com.ralnovan.sdk.data.models.BugVote;
import com.ralnovan.sdk.ui.base_list.BaseListFragment;
import com.ralnovan.sdk.ui.report.ReportAdapter.ReportClickListener;
import com.ralnovan.sdk.ui.view_bug_report.ViewBugReportActivity;

public final class BugReportListFragment
    extends BaseListFragment<BugReportDetails, BugReportListPresenter, BugReportItemPresenter>
    implements BugReportListView {

  @Override protected String getProgressMessage() {
    return getString(R.string.progress_bug_reports);
  }

  @Override public BugReportListPresenter createPresenter() {
    // The package name serves as the app id the presenter puts on votes and passes to its base
    // class.
    final String appId = getActivity().getPackageName();
    return new BugReportListPresenter(appId);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Runs only when the caller supplied a userIdentifier argument; otherwise the presenter keeps
    // null and builds votes with the app's own user id.
    if (getArguments() != null && getArguments().containsKey("userIdentifier")) {
      getPresenter().setUserIdentifier(getArguments().getString("userIdentifier"));
      getAdapter().setUserIdentifier(getArguments().getString("userIdentifier"));
    }
  }

  @Override protected BugReportItemPresenter createAdapter() {
    final BugReportItemPresenter r = new BugReportItemPresenter(getActivity());
    r.setClickListener(new ReportClickListener<BugReportDetails>() {
      @Override public void onReportClicked(BugReportDetails br) {
        final Intent intent = ViewBugReportActivity.createIntent(getActivity(), br);
        startActivity(intent);
      }

      @Override public void onVoteClicked(BugReportDetails bugReport, Boolean votedUp) {
        // The activity is the context the presenter needs to build and submit the vote.
        getPresenter().vote(getActivity(), bugReport, votedUp);
      }
    });
    return r;
  }

  /**
   * Changes the report's vote list in place; nothing is redrawn here.
   */
  @Override public void addVote(BugReportDetails bugReportDetails, BugVote vote) {
    bugReportDetails.getVotes().add(vote);
  }
}
