/*
 * Bare holder for the loading-spinner row ProgressAdapter creates for view type -1.
 */
package com.fendetix.radicallyreusable.base.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpinnerViewHolder extends RecyclerView.ViewHolder {
	public SpinnerViewHolder(View root) {
		super(root);
	}
}
