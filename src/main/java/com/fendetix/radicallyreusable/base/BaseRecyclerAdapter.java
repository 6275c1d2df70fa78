/*
 * Holds an ordered item list for a RecyclerView adapter and tells the view about each change.
 * Subclasses read items by position and inflate row layouts through inflate2, and the list size is
 * the row count. The two addAll forms notify differently: appending triggers a full refresh, while
 * inserting at an index reports a ranged insert.
 */
package com.fendetix.radicallyreusable.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseRecyclerAdapter<O, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
	private final Context context;
	private final List<O> items = new ArrayList<O>();
	private boolean enabled = true;

	public BaseRecyclerAdapter(Context context) {
		this.context = context;
	}

	protected Context getContext() {
		return context;
	}

	/**
	 * Passing false for attachToRoot gives the row the parent's layout params but leaves attaching
	 * it to RecyclerView.
	 */
	protected View inflate2(int resource, ViewGroup parent) {
		LayoutInflater layoutInflater = LayoutInflater.from(getContext());
		return layoutInflater.inflate(resource, parent, false);
	}

	public void addAll(Collection<O> items) {
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	public O getItem(int index) {
		return items.get(index);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	public void clear() {
		items.clear();
		notifyDataSetChanged();
	}

	/**
	 * Returns the live list, so changes made through it skip every notify call and the view must
	 * be refreshed by the caller.
	 */
	public List<O> getItems() {
		return items;
	}

	public void addAll(int index, Collection<O> items) {
		this.items.addAll(index, items);
		// Reports the inserted range. For example, adding 2 items at index 3 notifies positions 3
		// and 4.
		notifyItemRangeInserted(index, items.size());
	}
}
