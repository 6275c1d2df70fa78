/*
 * Binds a changelog title row whose root view is the title TextView itself, filling it with the
 * bound item's title. setItem and invalidateAll set bits in mDirtyFlags and request a rebind, and
 * executeBindings reads and clears those bits and writes the text.
 */
package com.fendetix.simplechangelog.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fendetix.simplechangelog.ui.adapter.ChangelogTitleItem;

public class ChangelogTitleBinding extends ViewDataBinding {

   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   @Nullable
   private static final SparseIntArray sViewsWithIds = null;
   @NonNull
   public final TextView title;
   @Nullable
   private ChangelogTitleItem item;
   /**
    * Bit 1 marks a new item and bit 2 a full invalidation; -1 makes the first pass bind.
    */
   private long mDirtyFlags = -1L;

   public ChangelogTitleBinding(@Nullable DataBindingComponent component, @NonNull View view) {
      super(component, view, 0);
      // One slot only, and os[0] is the root TextView.
      Object[] os = mapBindings(component, view, 1, sIncludes, sViewsWithIds);
      this.title = (TextView) os[0];
      this.title.setTag((Object) null);
      this.setRootTag(view);
      this.invalidateAll();
   }

   public void setItem(@Nullable ChangelogTitleItem item) {
      this.item = item;
      synchronized (this) {
         this.mDirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(7);
      super.requestRebind();
   }

   protected void executeBindings() {
      long dirtyFlags;
      // The flags are taken and cleared under the lock, so an item set during binding schedules
      // another pass.
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      CharSequence sequence = null;
      ChangelogTitleItem item = this.item;
      long flagBits = dirtyFlags & 3L;
      if (flagBits != 0L && item != null) {
         sequence = item.title;
      }

      if (flagBits != 0L) {
         // With no item, sequence stays null and the title is cleared.
         TextViewBindingAdapter.setText(this.title, sequence);
      }

   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         if (mDirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   public void invalidateAll() {
      synchronized (this) {
         // Replaces any pending bits with bit 2, which still passes the mask of 3.
         this.mDirtyFlags = 2L;
      }

      this.requestRebind();
   }

   protected boolean onFieldChange(int fieldId, @Nullable Object object, int flag) {
      return false;
   }

   public boolean setVariable(int variableId, @Nullable Object value) {
      boolean handled;
      // Any other variable id is reported as not handled.
      if (7 == variableId) {
         this.setItem((ChangelogTitleItem) value);
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }
}
