/*
 * Keeps the adapter's items in one list and pairs each change with the matching RecyclerView
 * notification. Single inserts, replaces and removals get fine-grained notifications, while bulk
 * appends and clears get a full refresh. Upserts route through the overridable addItem and
 * replaceItem, so subclasses such as ProgressAdapter keep their own placement rules.
 */
package com.fendetix.radicallyreusable.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Allows removal and insert of 'items' within a single list.
 * Non-specific to any RV type, it just assumes that the items are n-areas within a list, so you can
 * implement your views as you see fit.
 */
public abstract class ItemAdapter<O, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final List<O> items = new ArrayList<>();
    private final Context context;
    private boolean enabled = true;

    public ItemAdapter(Context context){
        this.context = context;
    }

    protected View inflateView(int layoutId, ViewGroup parent){
        return LayoutInflater.from(getContext())
                .inflate(layoutId, parent, false);
    }

    /**
     * index must lie between 0 and the current size, otherwise the list throws
     * IndexOutOfBoundsException.
     */
    public void insertItem(int index, O item){
        items.add(index, item);
        notifyItemInserted(index);
    }

    public void insertItems(int index, Collection<O> newItems){
        items.addAll(index, newItems);
        notifyItemRangeInserted(index, newItems.size());
    }

    public void upsertItem(O item){
        // Lookup uses equals, so an equal item is replaced in place and anything else is appended.
        int positionInList =getItems().indexOf(item);
        if(positionInList > -1){
            replaceItem(positionInList, item);
        }
        else{
            addItem(item);
        }
    }

    public void addItems(Collection<O> newItems) {
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    protected Context getContext() {
        return context;
    }

    public O getItem(int position) {
        return items.get(position);
    }

    public O getItemAtPosition(int position) {
        return getItem(position);
    }

    public void replaceItem(int index, O item) {
        getItems().set(index, item);
        notifyItemChanged(index);
    }

    public void addItem(O item) {
        // The count is taken before adding so it is the new item's index: with 3 items the insert
        // is reported at position 3.
        int currentItems = getItemCount();
        items.add(item);
        notifyItemInserted(currentItems);
    }

    public void upsertItems(Collection<O> items){
        for(O item : items){
            upsertItem(item);
        }
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public void removeItem(int index) {
        items.remove(index);
        notifyItemRemoved(index);
    }

    /**
     * Returns the live list; changes made through it send no notification.
     */
    public List<O> getItems() {
        return items;
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
