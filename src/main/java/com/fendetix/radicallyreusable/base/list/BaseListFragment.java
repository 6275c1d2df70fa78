/*
 * Base MVP fragment that shows a presenter's items in a RecyclerView wrapped in a
 * SwipeRefreshLayout, with an overlay for a spinner, empty text or errors. onViewCreated binds the
 * views from rr_fragment_base_list, creates the adapter and layout manager, and wires
 * pull-to-refresh, which starts disabled. Items arriving during a refresh replace or update the
 * list instead of appending. Scrolling to the end fires the load-more listener once each time
 * setLoadingMore(true) arms it.
 */
package com.fendetix.radicallyreusable.base.list;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fendetix.radicallyreusable.R;
import com.fendetix.radicallyreusable.base.mvp.core.BaseMvpFragment;
import com.fendetix.radicallyreusable.base.mvp.core.BasePresenter;

import java.util.Collection;

public abstract class BaseListFragment<V extends ListContract<T>, P extends BasePresenter<V>, A extends ProgressAdapter, T> extends BaseMvpFragment<V, P>
        implements SwipeRefreshLayout.OnRefreshListener, ListContract<T> {
    /**
     * Null until onViewCreated runs setupRecyclerView, so the list methods need the view created
     * first.
     */
    private A adapter;

    RecyclerView recyclerView;
    View progressContainer;
    ProgressBar progressBar;
    TextView progressLabel;
    SwipeRefreshLayout swipeRefresh;

    private boolean refreshEnabled = false;
    /**
     * Set by setLoadingMore(true) and cleared when the scroll listener fires, so each arming
     * yields at most one onLoadMore.
     */
    private boolean loadingMore = false;

    private OnLoadMoreListener loadMoreListener;
    private ProgressDialog progressDialog;
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public BaseListFragment() {
    }

    /**
     * A layout returned by a getLayoutId override must contain all five ids, or the setup calls
     * that use these fields throw NullPointerException.
     */
    private void bindViews(View v){
        recyclerView = v.findViewById(R.id.list);
        progressContainer = v.findViewById(R.id.progress_container);
        progressBar = v.findViewById(R.id.progress);
        progressLabel = v.findViewById(R.id.progress_label);
        swipeRefresh = v.findViewById(R.id.swipe_to_refresh);
    }

    private void setupSwipeRefresh(){
        swipeRefresh.setOnRefreshListener(this);
        setRefreshEnabled(false);
    }

    private void setupRecyclerView() {
        adapter = createAdapter();
        RecyclerView.LayoutManager manager = createLayoutManager();
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        // GridLayoutManager extends LinearLayoutManager, so grids also get load-more.
        if(manager instanceof LinearLayoutManager) {
            final LinearLayoutManager linearManager = (LinearLayoutManager) manager;
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // A dy of 0 comes from layout passes without a scroll, so a list too short to
                    // scroll can still trigger.
                    if (loadingMore && dy >= 0) {
                        int visibleItemCount = linearManager.getChildCount();
                        int totalItemCount = linearManager.getItemCount();
                        int firstVisibleItem = linearManager.findFirstVisibleItemPosition();

                        // The spinner row counts in the total. Example: 20 rows with 5 visible
                        // from index 15 gives 15 + 5 >= 20, so it fires.
                        if (visibleItemCount + firstVisibleItem >= totalItemCount) {
                            if (loadMoreListener != null) {
                                // Cleared before calling out so further scroll events do not fire
                                // again while the next page loads.
                                loadingMore = false;
                                loadMoreListener.onLoadMore();
                                Log.d(tag, "Scroll to load more triggered..");
                            }
                        }
                    }
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
        }
    }

    public void setLoadMoreListener(OnLoadMoreListener listener){
        loadMoreListener = listener;
    }

    @Override
    public void addItem(T item) {
        if(isRefreshing()) {
            adapter.upsertItem(item);
        }
        else {
            adapter.addItem(item);
        }
    }

    @Override
    public void addItems(Collection<T> items) {
        // A refresh delivers the whole list, so old rows are dropped first; upserting then makes
        // equal items within the batch replace one another.
        if(isRefreshing()) {
            adapter.clearItems();
            adapter.upsertItems(items);
        }
        else {
            adapter.addItems(items);
        }
    }

    public void setLoadingMore(boolean loadingMore){
        this.loadingMore = loadingMore;
        // Also shows or hides the spinner row at the list's end.
        adapter.setLoading(loadingMore);
    }

    @Override
    public void showError(int message) {
        showMessage(message);
    }

    public void showMessage(int labelId){
        hideProgress();
        progressContainer.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        progressLabel.setVisibility(View.VISIBLE);
        progressLabel.setText(labelId);

        swipeRefresh.setRefreshing(false);
        // Swipe is re-enabled even when refresh is turned off, so the user can pull to retry.
        swipeRefresh.setEnabled(true); //ensure it's enabled
    }

    /**
     * A modal spinner with the message, e.g. while changes are saved; one at a time.
     */
    @Override
    public void showProgressDialog(int message) {
        // Dismissing first keeps only one dialog open; the new one is indeterminate and not
        // cancelable.
        hideProgressDialog();
        progressDialog = ProgressDialog.show(getActivity(), null, getString(message), true, false);
    }

    @Override
    public void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void setRefreshEnabled(boolean enabled){
        refreshEnabled = enabled;
        swipeRefresh.setEnabled(enabled);
    }

    protected abstract String getEmptyMessage();

    protected abstract A createAdapter();

    protected RecyclerView.LayoutManager createLayoutManager(){
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public void showEmpty(){
        // A refresh that already has rows keeps them rather than swapping to the empty overlay.
        if(swipeRefresh.isRefreshing() && !adapter.isEmpty()){
            return;
        }

        progressContainer.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        progressLabel.setVisibility(View.VISIBLE);
        progressLabel.setText(getEmptyMessage());

        swipeRefresh.setRefreshing(false);
        // Pull-to-refresh stays off here until hideProgress restores it from refreshEnabled.
        swipeRefresh.setEnabled(false);
    }

    public boolean isRefreshing(){
        return swipeRefresh.isRefreshing();
    }

    /**
     * Does nothing here, so a subclass must override it for a pull to reload anything.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.rr_fragment_base_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        setupRecyclerView();
        setupSwipeRefresh();
    }

    @Override
    public void onDestroyView() {
        // Dismissed before the view goes so the dialog does not outlive it.
        hideProgressDialog();
        super.onDestroyView();
    }

    @Override
    public void hideProgress() {
        progressContainer.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(false);
        // Re-enables swipe only when setRefreshEnabled(true) was called, undoing the disable from
        // showEmpty.
        if(refreshEnabled){
            swipeRefresh.setEnabled(true);
        }
    }

    public void clearItems(){
        adapter.clearItems();
    }

    protected A getAdapter(){
        return adapter;
    }

    protected RecyclerView getRecyclerView(){
        return recyclerView;
    }
}
