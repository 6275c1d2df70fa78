/*
 * Plain holder for the placeholder row that carries only its inflated view and is never bound.
 */
package com.fendetix.radicallyreusable.base.base_list;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class EmptyViewHolder extends RecyclerView.ViewHolder {
	public EmptyViewHolder(View itemView) {
		super(itemView);
	}
}
