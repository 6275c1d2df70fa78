/*
 * Treats a null item as a placeholder row. getItemViewType maps it to type -1, onCreateViewHolder
 * inflates row_spinner into an EmptyViewHolder for that type, and onBindViewHolder skips binding
 * it. Other rows go to the subclass's createItemHolder and bindItemHolder, with the type taken
 * from getRowViewType. addAll inserts new items ahead of a trailing placeholder, so the
 * placeholder stays last.
 */
package com.fendetix.radicallyreusable.base.base_list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.fendetix.radicallyreusable.R;
import com.fendetix.radicallyreusable.base.BaseRecyclerAdapter;

import java.util.Collection;

public abstract class BaseListRecyclerAdapter<O, VH extends RecyclerView.ViewHolder> extends BaseRecyclerAdapter<O, RecyclerView.ViewHolder> {
	public BaseListRecyclerAdapter(Context context) {
		super(context);
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		RecyclerView.ViewHolder itemHolder;
		if (-1 == viewType) {
			View v = inflate2(R.layout.row_spinner, viewGroup);
			itemHolder = new EmptyViewHolder(v);
		} else {
			itemHolder = createItemHolder(viewGroup, viewType);
		}
		return itemHolder;
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		int viewType = getItemViewType(position);
		// The cast holds because every non-placeholder holder was made by createItemHolder.
		if (viewType != -1) bindItemHolder((VH) holder, position, viewType);
	}

	@Override
	public final int getItemViewType(int position) {
		return getItem(position) == null ? -1 : getRowViewType(position);
	}

	protected int getRowViewType(int position) {
		// The default is RecyclerView.Adapter's type 0 for every row. An override must not return
		// -1, or that row is treated as a placeholder.
		return super.getItemViewType(position);
	}

	protected abstract VH createItemHolder(ViewGroup parent, int viewType);

	protected abstract void bindItemHolder(VH itemHolder, int position, int viewType);

	@Override
	public void addAll(Collection<O> items) {
		int size = getItemCount();

		// Insert before a trailing spinner row, if there is one
		if (size > 0 && getItemViewType(size - 1) == -1) {
			// For example, with [a, b, null] the size is 3 and the last type is -1. Adding [c, d]
			// inserts at index 2, giving [a, b, c, d, null] with a ranged insert of 2 at position
			// 2.
			super.addAll(size - 1, items);
		} else {
			super.addAll(items);
		}
	}
}
