/*
 * Binds one changelog content row: it holds a bullet TextView and a content TextView inside a
 * LinearLayout, and copies the bound item's text into the content view. setItem or invalidateAll
 * set bits in mDirtyFlags and ask for a rebind, and executeBindings later reads and clears those
 * bits on the binding pass. The bullet view is looked up by id but never receives data here.
 */
package com.fendetix.simplechangelog.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import robj.readit.tomefree.R;

import com.fendetix.simplechangelog.ui.adapter.ChangelogContentItem;

public class ChangelogContentBinding extends ViewDataBinding {

   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   @Nullable
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();

   static {
      // Puts the bullet view at slot 2 of the array that mapBindings fills, which the constructor
      // reads as os[2].
      sViewsWithIds.put(R.id.changelog_bullet, 2);
   }

   @NonNull
   public final TextView bullet;
   @NonNull
   public final TextView content;
   @NonNull
   private final LinearLayout rootLayout;
   @Nullable
   private ChangelogContentItem item;
   /**
    * Bit 1 means the item changed and bit 2 means everything was invalidated; starting at -1 sets
    * every bit, so the first pass always binds.
    */
   private long mDirtyFlags = -1L;

   public ChangelogContentBinding(@Nullable DataBindingComponent component, @NonNull View view) {
      super(component, view, 0);
      // The three slots are the root layout (0), the content text (1) and the bullet (2).
      Object[] os = mapBindings(component, view, 3, sIncludes, sViewsWithIds);
      this.bullet = (TextView) os[2];
      this.content = (TextView) os[1];
      // Clearing the tags drops the markers that mapBindings used to find these views.
      this.content.setTag((Object) null);
      this.rootLayout = (LinearLayout) os[0];
      this.rootLayout.setTag((Object) null);
      this.setRootTag(view);
      this.invalidateAll();
   }

   public void setItem(@Nullable ChangelogContentItem item) {
      this.item = item;
      synchronized (this) {
         this.mDirtyFlags |= 1L;
      }

      // 7 is the same variable id that setVariable routes to setItem.
      this.notifyPropertyChanged(7);
      super.requestRebind();
   }

   protected void executeBindings() {
      long dirtyFlags;
      // The flags are copied and reset under the lock, so a setItem that arrives during the pass
      // marks a fresh rebind instead of being lost.
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      CharSequence sequence = null;
      ChangelogContentItem item = this.item;
      // Masking with 3 binds whenever either the item bit or the invalidate bit was set.
      long flagBits = dirtyFlags & 3L;
      if (flagBits != 0L && item != null) {
         sequence = item.text;
      }

      if (flagBits != 0L) {
         // A null item leaves sequence null, so the content text is cleared and does not keep an
         // older row's text.
         TextViewBindingAdapter.setText(this.content, sequence);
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
         // This overwrites any pending item bit, but bit 2 alone still passes the mask of 3 in
         // executeBindings.
         this.mDirtyFlags = 2L;
      }

      this.requestRebind();
   }

   protected boolean onFieldChange(int fieldId, @Nullable Object object, int flag) {
      // No observable fields are watched, so a change inside an item never triggers a rebind by
      // itself.
      return false;
   }

   public boolean setVariable(int variableId, @Nullable Object value) {
      boolean handled;
      if (7 == variableId) {
         this.setItem((ChangelogContentItem) value);
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }
}
