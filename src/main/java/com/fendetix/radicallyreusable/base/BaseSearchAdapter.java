/*
 * Keeps a copy of every added item in sourceItems and shows either all of them or a filtered
 * subset. search matches each item's lowercased search text against the query, by prefix by
 * default or by substring when containsMatch is set. It then replaces the shown list with the
 * matches, and resetSearch puts back all source items. addAll appends to both the shown list and
 * the source copy.
 */
package com.fendetix.radicallyreusable.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.fendetix.radicallyreusable.base.base_list.BaseListRecyclerAdapter;

import java.util.ArrayList;
import java.util.Collection;

public abstract class BaseSearchAdapter<T extends Searchable, VH extends RecyclerView.ViewHolder> extends BaseListRecyclerAdapter<T, VH> {
	private ArrayList<T> filteredItems = new ArrayList<T>();
	private ArrayList<T> sourceItems = new ArrayList<T>();

	/**
	 * If true, will return item for contains match, otherwise only startsWith
	 */
	private boolean containsMatch = false;

	public BaseSearchAdapter(Context context) {
		super(context);
	}

	@Override
	public void addAll(Collection<T> c) {
		super.addAll(c);
		sourceItems.addAll(c);
	}

	public void resetSearch() {
		filteredItems.clear();
		super.clear();
		// super.addAll is the parent's version, so restoring the shown list does not copy
		// sourceItems into itself again.
		super.addAll(sourceItems);
		notifyDataSetChanged();
	}

	public void search(String query) {
		filteredItems.clear();

		for (T t : sourceItems) {
			// Items with null or empty search text never match. With an empty query,
			// startsWith("") is true, so every other item is kept.
			if (TextUtils.isEmpty(t.getSearchText())) {
				continue;
			}

			if (containsMatch) {
				// Only the item text is lowercased and the query is compared as given, so "Ab" can
				// only match text whose lowercased form contains "Ab".
				if (t.getSearchText().toLowerCase().contains(query)) {
					filteredItems.add(t);
				}
			} else {
				if (t.getSearchText().toLowerCase().startsWith(query)) {
					filteredItems.add(t);
				}
			}
		}

		super.clear();
		super.addAll(filteredItems);
		notifyDataSetChanged();
	}

	@Override
	public void clear() {
		super.clear();
		filteredItems.clear();
		sourceItems.clear();
	}
}
