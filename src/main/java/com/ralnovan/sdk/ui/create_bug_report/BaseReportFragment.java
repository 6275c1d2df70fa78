/*
 * Displays a single report. On view creation it makes its presenter, attaches itself and asks the
 * presenter to load the report from the fragment arguments; the presenter answers with
 * onReportLoaded or showError. Subclasses supply the presenter, which must be a
 * ReportLoadPresenter, and the view lookup.
 */
package com.ralnovan.sdk.ui.create_bug_report;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.ralnovan.R;
import com.ralnovan.sdk.data.models.BaseReport;

/**
 * Shows one report, read by its ReportLoadPresenter from the arguments ("JSON"), or the error
 * that reading it gave.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class BaseReportFragment extends Fragment implements ReportView {
    private MvpPresenter presenter;

    public abstract MvpPresenter createPresenter();

    public abstract View findViewById(int id);

    public abstract void clearViewCache();

    public abstract int getSuccessMessageId();

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ralnovan_fragment_view_report, container, false);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = createPresenter();
        // Attaching comes before loadReport, whose result is sent to this view; the cast below
        // needs createPresenter to return a ReportLoadPresenter or it throws ClassCastException.
        presenter.attachView(this);
        ((ReportLoadPresenter) presenter).loadReport(getActivity(), getArguments());
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView(false);
    }

    // The ralnovan_votes string is formatted with the upvote count first, then the downvote count.
    @Override public void onReportLoaded(BaseReport report) {
        ((TextView) findViewById(R.id.ralnovan_report_title)).setText(report.getTitle());
        ((TextView) findViewById(R.id.ralnovan_report_description)).setText(report.getDescription());
        ((TextView) findViewById(R.id.ralnovan_report_votes)).setText(
                getString(R.string.ralnovan_votes, report.getUpvotes(), report.getDownvotes()));
    }

    @Override public void showError(int messageId) {
        TextView error = (TextView) findViewById(R.id.ralnovan_report_error);
        // Once shown, the error label stays visible; nothing here hides it again.
        error.setText(messageId);
        error.setVisibility(View.VISIBLE);
    }

    @Override public void showLoading() {
        findViewById(R.id.ralnovan_report_progress).setVisibility(View.VISIBLE);
    }

    @Override public void hideLoading() {
        findViewById(R.id.ralnovan_report_progress).setVisibility(View.GONE);
    }

    // The message id is ignored; progress here is only the loading spinner.
    @Override public void showProgress(int messageId) {
        showLoading();
    }

    @Override public void hideProgress() {
        hideLoading();
    }

    /** A report that is only shown is never submitted, so no report id comes back. */
    @Override public void onReportSubmitted(String reportId) {
    }
}
