/*
 * Shows a changelog as a list of title and content rows. It maps each item's class to view type 0
 * or 1, inflates the matching data-binding layout for that type, and passes the item to the
 * holder's bind method. Items of any other class fall back to the parent adapter's view type.
 */
package com.fendetix.simplechangelog.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.fendetix.radicallyreusable.base.ui.BaseViewHolder;
import com.fendetix.radicallyreusable.base.list.ProgressAdapter;
import com.fendetix.simplechangelog.R;
import com.fendetix.simplechangelog.databinding.ChangelogContentBinding;
import com.fendetix.simplechangelog.databinding.ChangelogTitleBinding;

public class ChangelogAdapter extends ProgressAdapter {

   public ChangelogAdapter(Context context) {
      super(context);
   }

   private BaseViewHolder createContentViewHolder(@NonNull ViewGroup parent) {

      ChangelogContentBinding binding = DataBindingUtil.inflate(
        LayoutInflater.from(this.getContext()),
        R.layout.cl_row_changelog_content,
        parent,
        false
      );

      return new ContentViewHolder(binding);
   }

   private BaseViewHolder createTitleViewHolder(@NonNull ViewGroup parent) {

      ChangelogTitleBinding binding = DataBindingUtil.inflate(
        LayoutInflater.from(this.getContext()),
        R.layout.cl_row_changelog_title,
        parent,
        false
      );

      return new TitleViewHolder(binding);
   }


   // View types: 0 is a title row, 1 is a content row
   @Override
   protected int getBaseViewType(int position) {
      Object item = super.getItem(position);
      if (item instanceof ChangelogTitleItem)
         return 0;

      else if (item instanceof ChangelogContentItem)
         return 1;

      // Types from the parent are not handled by createBaseViewHolder, which returns null for
      // them.
      return super.getBaseViewType(position);
   }

   protected BaseViewHolder createBaseViewHolder(@NonNull ViewGroup parent, int viewType) {

      switch (viewType) {
         case 0:
            return createTitleViewHolder(parent);

         case 1:
            return createContentViewHolder(parent);
      }

      return null;
   }

   @Override
   protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, int viewType) {
      // The cast works only because createBaseViewHolder returns BaseViewHolder instances.
      BaseViewHolder baseViewHolder = (BaseViewHolder)holder;
      this.bindItem(baseViewHolder, position, viewType);
   }

   protected void bindItem(@NonNull BaseViewHolder holder, int position, int viewType) {
      switch (viewType) {
         // The casts depend on the view type matching the item's class, which getBaseViewType
         // ensures for the same position.
         case 0:
            ((TitleViewHolder)holder).bind((ChangelogTitleItem) super.getItem(position));
            break;

         case 1:
            ((ContentViewHolder)holder).bind((ChangelogContentItem) super.getItem(position));
            break;
      }
   }

   @Override
   protected RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
      return this.createBaseViewHolder(parent, viewType);
   }
}
