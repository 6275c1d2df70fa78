/*
 * Binds a Trigger to the row's icon, title and description views. setInfo and invalidateAll set
 * bits in mDirtyFlags and ask for a rebind. executeBindings clears the flags and, when a trigger
 * is set, puts its icon, title and description resources into the views. hasPendingBindings
 * reports whether any bit is still set.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import models.Trigger;

/**
 * Dirty bits: 0x1 info, 0x2 full invalidation. With no trigger set the views stay empty.
 */
public class IconBindingImpl extends IconBinding {
    /**
     * Starts at -1 so every bit is set, and the row counts as pending even before invalidateAll
     * runs.
     */
    private long mDirtyFlags = -1L;

    public IconBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private IconBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // mapBindings was given room for 4 entries: slot 0 is the outer view whose tag is cleared
        // here, and slots 1 to 3 are the icon, title and description views.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        this.descriptionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setInfo(Trigger info) {
        this.info = info;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
            setInfo((Trigger) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        Trigger info = this.info;
        // The flags are never tested, so every pass rebinds all three views when a trigger is set;
        // with a null trigger the views keep whatever they last showed.
        if (info == null) {
            return;
        }
        ImageViewBindingAdapter.setImageDrawable(iconView, getDrawableFromResource(iconView, info.getIconRes()));
        titleView.setText(info.getTitleRes());
        descriptionView.setText(info.getDescRes());
    }
}
