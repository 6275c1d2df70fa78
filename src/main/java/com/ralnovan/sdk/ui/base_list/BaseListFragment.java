/*
 * Drives a pull-to-refresh report list that its presenter fills. On view creation it builds the
 * adapter and binds the list, the refresh control and the progress panel, then creates the
 * presenter, attaches itself and starts a first load; a swipe starts a forced load. The presenter
 * calls back addItems, showEmpty, showError or hideProgress, and the progress panel doubles as the
 * message area for the empty and error states.
 */
package com.ralnovan.sdk.ui.base_list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fendetix.radicallyreusable.R;
import com.ralnovan.sdk.data.models.BaseReport;
import com.ralnovan.sdk.ui.report.ReportAdapter;

import java.util.Collection;

/**
 * A report list: the presenter loads it when the view is made and again on pull to refresh; rows
 * that come again replace their old selves (reports are equal by id).
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class BaseListFragment<T extends BaseReport, P extends BaseListPresenter, A extends ReportAdapter<T>>
        extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private P presenter;
    private A adapter;
    private View progressContainer;
    private View progressBar;
    private TextView progressLabel;
    private SwipeRefreshLayout swipeRefresh;

    public abstract P createPresenter();

    protected abstract A createAdapter();

    protected abstract String getProgressMessage();

    public P getPresenter() {
        return presenter;
    }

    protected A getAdapter() {
        return adapter;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.rr_fragment_base_list, container, false);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter and views must be set before the presenter is attached and loads, since its
        // callbacks use them.
        adapter = createAdapter();
        RecyclerView list = view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);
        swipeRefresh = view.findViewById(R.id.swipe_to_refresh);
        swipeRefresh.setOnRefreshListener(this);
        progressContainer = view.findViewById(R.id.progress_container);
        progressBar = view.findViewById(R.id.progress);
        progressLabel = view.findViewById(R.id.progress_label);
        progressLabel.setText(getProgressMessage());
        presenter = createPresenter();
        // The cast throws ClassCastException unless the concrete subclass implements BaseListView.
        presenter.attachView((BaseListView) this);
        presenter.load(getActivity(), false);
    }

    // A new presenter is created in each onViewCreated, so the old one is only detached here.
    @Override public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView(false);
    }

    @Override public void onRefresh() {
        presenter.load(getActivity(), true);
    }

    // Upserts rather than appends, so a reloaded report replaces its row instead of adding a
    // second one.
    public void addItem(T item) {
        adapter.upsertItem(item);
    }

    public void addItems(Collection<T> items) {
        adapter.upsertItems((Collection) items);
    }

    public void showEmpty() {
        showMessage(getString(presenter.getEmptyMessageId()));
    }

    public void showError(int message) {
        showMessage(getString(message));
    }

    // Hides the whole panel, both spinner and label, once items arrive.
    public void hideProgress() {
        swipeRefresh.setRefreshing(false);
        progressContainer.setVisibility(View.GONE);
    }

    // The panel stays visible with the spinner hidden, so the label shows the message alone until
    // a later hideProgress hides the panel.
    private void showMessage(String message) {
        swipeRefresh.setRefreshing(false);
        progressContainer.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        progressLabel.setText(message);
    }
}
