/*
 * Keeps a content row's binding and hands it a ChangelogContentItem so that the binding updates
 * the row's text.
 */
package com.fendetix.simplechangelog.ui.adapter;

import com.fendetix.radicallyreusable.base.ui.BaseViewHolder;
import com.fendetix.simplechangelog.databinding.ChangelogContentBinding;

class ContentViewHolder extends BaseViewHolder {

   private final ChangelogContentBinding binding;

   public ContentViewHolder(ChangelogContentBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
   }

   public void bind(ChangelogContentItem item) {
      // The binding's setItem schedules a rebind, so the text changes on the next binding pass.
      this.binding.setItem(item);
   }
}
