/*
 * Base for screens that show a searchable RecyclerView with a progress bar and an empty-text view.
 * Subclasses supply the adapter, the loading text and the loading itself. onCreate sets the layout
 * and injects the views, then attaches the subclass's adapter to the list with a vertical linear
 * layout and calls loadItems. A search view in the options menu filters the adapter on each text
 * change, and setLoading switches between the loading display and the list.
 */
package ui.base;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import base.ToolbarActivity;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fendetix.radicallyreusable.base.BaseSearchAdapter;

import robj.readit.tomefree.R;

import utils.AnimUtils;

public abstract class BaseListActivity<T extends BaseSearchAdapter> extends ToolbarActivity {

    @InjectView(android.R.id.list)
    RecyclerView list;

    @InjectView(R.id.progress)
    ProgressBar progress;

    @InjectView(R.id.empty)
    protected TextView empty;

    private T adapter;

    private SearchView searchView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        AnimUtils.animateIn(this);
        // Injection has to follow setContentView so the views exist, and has to come before the
        // list is used below.
        ButterKnife.inject(this);
        adapter = createAdapter();
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        loadItems();
    }

    protected int getLayoutId() {
        return R.layout.generic_list;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AnimUtils.animateOut(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the list is empty, the menu's search view exists and its query is
        // empty, so an empty search result does not trigger a reload.
        if (adapter.getItemCount() == 0 && searchView != null && searchView.getQuery().length() == 0) {
            loadItems();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = new MenuInflater(this);
        inflater.inflate(R.menu.app_search_menu, menu);
        MenuItem item = menu.findItem(R.id.search);
        searchView = (SearchView) item.getActionView();
        searchView.setFocusable(true);
        searchView.setFocusableInTouchMode(true);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                search(query);
                // Returning false leaves the SearchView to its default handling.
                return false; 
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                search(newText);
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    protected void setLoading(boolean loading) {
        if (loading) {
            progress.setVisibility(View.VISIBLE);
            empty.setVisibility(View.VISIBLE);
            empty.setText(getLoadingTextId());
        } else {
            // With no items the empty view stays visible and keeps whatever text was set last.
            if (adapter.getItemCount() > 0) {
                empty.setVisibility(View.GONE);
            }
            progress.setVisibility(View.GONE);
        }
    }


    private void search(String query) {
        // A blank or whitespace-only query resets the filter; otherwise the query is trimmed
        // first, so "  mail " searches for "mail".
        if (TextUtils.isEmpty(query.trim())) {
            adapter.resetSearch();
        } else {
            adapter.search(query.trim());
        }
    }
	
	protected T getAdapter(){
		return adapter;
	}

    protected abstract void loadItems();

    protected abstract int getLoadingTextId();

    protected abstract T createAdapter();

}
