/*
 * Binds a Translation and an expanded flag to two text views. Each setter ORs its own bit into
 * mDirtyFlags before asking for a rebind. executeBindings takes and clears the flags under the
 * lock, then updates only the views whose inputs changed: the texts for the item and the line
 * limits for the flag. The bit set by invalidateAll is included in both checks, so a full
 * invalidation redoes both.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import models.Translation;

/**
 * Dirty bits: 0x1 item, 0x2 expanded, 0x4 full invalidation. A collapsed row keeps each text to one
 * line.
 */
public class ItemDetailBindingImpl extends ItemDetailBinding {
    private long mDirtyFlags = -1L;

    public ItemDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ItemDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        this.nameText.setTag(null);
        this.translationText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setItem(Translation item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (7 == variableId) {
            setItem((Translation) variable);
        } else if (5 == variableId) {
            setExpanded((boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared in one locked step, so a setter that runs after
            // this point marks a new pass instead of being lost.
            mDirtyFlags = 0;
        }
        Translation item = this.item;
        // 0x5 means the item changed or a full invalidation is pending. For example, setExpanded
        // alone leaves the flags at 0x2, so the texts are not set again.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(nameText, item == null ? null : item.getName());
            TextViewBindingAdapter.setText(translationText, item == null ? null : item.getTranslation());
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Integer.MAX_VALUE removes the line limit. A collapsed row gets 1, so after
            // setExpanded(false) both texts are cut to a single line.
            int lines = expanded ? Integer.MAX_VALUE : 1;
            nameText.setMaxLines(lines);
            translationText.setMaxLines(lines);
        }
    }
}
