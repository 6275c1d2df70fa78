/*
 * Shows a loading spinner as the last row by storing a null item there. getItemViewType reports
 * that null as -1, and onCreateViewHolder turns it into a SpinnerViewHolder. Adds go in before the
 * spinner when it is present so it stays last, and setLoading adds or removes it. Null is
 * otherwise rejected, since it is the marker. The parent is typed on RecyclerView.ViewHolder so
 * one adapter can hold both spinner and item holders.
 */
package com.fendetix.radicallyreusable.base.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fendetix.radicallyreusable.R;
import com.fendetix.radicallyreusable.base.ItemAdapter;

import java.util.Collection;

public abstract class ProgressAdapter<O, VH extends RecyclerView.ViewHolder> extends ItemAdapter<O, RecyclerView.ViewHolder> {

    public ProgressAdapter(Context context) {
        super(context);
    }

    protected abstract void bindViewHolder(VH holder, int position, int viewType);

    protected abstract VH createItemViewHolder(ViewGroup parent, int viewType);

    /**
     * Subclasses override this to pick item view types; it must not return -1, which marks the
     * spinner.
     */
    protected int getBaseViewType(int position){
        return super.getItemViewType(position);
    }

    @Override
    public void insertItem(int index, O item) {
        if (item == null) {
            throw new RuntimeException("Progress loader uses null as it's value, don't insert null here");
        } else {
            super.insertItem(index, item);
        }
    }

    @Override
    public void addItems(Collection<O> items) {
        // Example: [a, b, spinner] plus [x, y] inserts at index 2, giving [a, b, x, y, spinner].
        if (getItemCount() > 0 && getItemViewType(getItemCount() - 1) == -1){
            super.insertItems(getItemCount() - 1, items);
        } else{
            super.addItems(items);
        }
    }

    public void setLoading(boolean loading){
        if(getItemCount() > 0) {
            // Checking the last row first keeps repeated calls from adding a second spinner or
            // removing a real item.
            if (loading && getItemViewType(getItemCount() - 1) != -1) {
                addProgressItem();
            } else if (!loading && getItemViewType(getItemCount() - 1) == -1) {
                removeItem(getItemCount() - 1);
            }
        } else{
            //add if it's not yet created
            if(loading){
                addProgressItem();
            }
        }
    }

    @Override
    public void addItem(O item) {
        if (item == null) {
            throw new RuntimeException("Progress loader uses null as it's value, don't insert null here");
        } else {
            if (getItemCount() > 0 && getItemViewType(getItemCount() - 1) == -1) {
                super.insertItem(getItemCount() - 1, item);
            } else {
                super.addItem(item);
            }
        }
    }

    @Override
    public boolean isEmpty() {
        // The spinner entry counts, so a list holding only the spinner is not empty.
        return getItems().isEmpty();
    }

    @Override
    public final int getItemViewType(int position) {
        if (getItem(position) == null) {
            return -1;
        } else {
            return getBaseViewType(position);
        }
    }

    protected void addProgressItem() {
        // Goes straight to ItemAdapter.addItem, skipping this class's null check.
        super.addItem(null);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);

        if (viewType != -1) {
            // The cast holds because createItemViewHolder built every holder of a type other than
            // -1.
            bindViewHolder((VH) holder, position, viewType);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (-1 == viewType) {
            View loadingView = inflateView(R.layout.rr_row_spinner, parent);
            return new SpinnerViewHolder(loadingView);
        } else {
            return createItemViewHolder(parent, viewType);
        }
    }

}
