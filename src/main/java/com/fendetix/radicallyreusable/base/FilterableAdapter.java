/*
 * Adds text filtering on item names to ProgressAdapter by keeping every added item aside and
 * rebuilding the displayed list from the matches. filter and resetFilter both clear the displayed
 * list and refill it through the parent's addItems. That call bypasses this class's override, so
 * the master list is never duplicated.
 */
package com.fendetix.radicallyreusable.base;

import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.fendetix.radicallyreusable.base.list.ProgressAdapter;

import java.util.ArrayList;
import java.util.Collection;

public abstract class FilterableAdapter <T extends Named, VH extends RecyclerView.ViewHolder>
        extends ProgressAdapter<T, VH> {
    /**
     * all holds every item passed to addItems or addItem, and filtered holds the current matches. The
     * displayed list is rebuilt from one of them.
     */
    private ArrayList<T> filtered;
    private ArrayList<T> all;
    private boolean matchAnywhere;
    private boolean filterApplied;

    public FilterableAdapter(Context context) {
        super(context);
        filtered = new ArrayList<>();
        all = new ArrayList<>();
        // Nothing in this class sets matchAnywhere to true, so filter matches by prefix.
        matchAnywhere = false;
    }

    @Override
    public void addItems(Collection<T> newItems) {
        super.addItems(newItems);
        all.addAll(newItems);
    }

    @Override
    public void addItem(T item) {
        super.addItem(item);
        all.add(item);
    }

    public void filter(String val) {
        filterApplied = true;
        filtered.clear();

        // Names are lowercased but val is compared as passed, and empty or null names never match.
        // Example: names "Apple" and "banana" with val "ba" keep only "banana".
        for (T item : all) {
            if (!TextUtils.isEmpty(item.getName())
                    && ((matchAnywhere && item.getName().toLowerCase().contains(val)) || (!matchAnywhere && item
                    .getName().toLowerCase().startsWith(val)))) {
                filtered.add(item);
            }
        }
        super.clearItems();
        super.addItems(filtered);
        notifyDataSetChanged();
    }

    @Override
    public void clearItems() {
        super.clearItems();
        filtered.clear();
        // all is cleared too, so a later resetFilter shows nothing.
        all.clear();
    }

    public void resetFilter() {
        filterApplied = false;
        filtered.clear();
        super.clearItems();
        super.addItems(all);
        notifyDataSetChanged();
    }

    public boolean isFiltered() {
        return filterApplied;
    }

    protected ArrayList<T> getAllItems() {
        return all;
    }
}
