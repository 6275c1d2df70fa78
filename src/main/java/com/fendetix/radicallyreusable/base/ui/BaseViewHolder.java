package com.fendetix.radicallyreusable.base.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The common row holder of the list adapters.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
