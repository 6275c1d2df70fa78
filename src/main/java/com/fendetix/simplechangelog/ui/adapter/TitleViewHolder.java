/*
 * Keeps a title row's binding and hands it a ChangelogTitleItem so that the binding updates the
 * title text.
 */
package com.fendetix.simplechangelog.ui.adapter;

import com.fendetix.radicallyreusable.base.ui.BaseViewHolder;
import com.fendetix.simplechangelog.databinding.ChangelogTitleBinding;

class TitleViewHolder extends BaseViewHolder {

   private final ChangelogTitleBinding binding;

   public TitleViewHolder(ChangelogTitleBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
   }

   public void bind(ChangelogTitleItem item) {
      // Passing null clears the title on the next binding pass.
      this.binding.setItem(item);
   }
}
