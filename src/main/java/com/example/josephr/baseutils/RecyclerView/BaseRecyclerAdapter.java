/*
 * Keeps a list of items for a RecyclerView and calls the adapter's notify methods right after each
 * change to the list, so the view redraws; subclasses supply the view holders.
 */
package com.example.josephr.baseutils.RecyclerView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Fungsi : Adapter Dasar untuk Recycler View.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context context;
    private ArrayList<T> items;


    public BaseRecyclerAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    public Context getContext() {
        return context;
    }

    /**
     * Returns the live list, so changes made through it trigger no notify call and the view is not
     * refreshed.
     */
    public ArrayList<T> getItems() {
        return items;
    }


    public T getItem(int i) {
        return items.get(i);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void addAll(List<? extends T> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }


    public void insert(int index, T item) {
        items.add(index, item);
        notifyItemInserted(index);

    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Removes only the first element equal to item; the whole view is refreshed even when no
     * element matched.
     */
    public void remove(T item) {
        items.remove(item);
        notifyDataSetChanged();
    }

    /**
     * An out-of-range pos throws IndexOutOfBoundsException before any notification is sent.
     */
    public void removeAt(int pos) {
        items.remove(pos);
        notifyItemRemoved(pos);
    }


    public boolean isEmpty() {
        return items.isEmpty();
    }
}
