/*
 * Binds a MoreItemViewModel to a row with an icon, two texts and a switch. setMore registers the
 * model as local field 0, so the model's change notices reach onFieldChange, which marks the row
 * dirty. executeBindings then refills every view from the model. The switch listener set in the
 * constructor works the other way, copying the checked state back into the model.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ui.more.MoreItemViewModel;

/**
 * Dirty bits: 0x1 the view model (set, or it notified a change), 0x2 full invalidation.
 */
public class MoreItemBindingImpl extends MoreItemBinding {
    private long mDirtyFlags = -1L;

    public MoreItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private MoreItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives updateRegistration the single slot 0 that setMore uses
        // for the model.
        super(bindingComponent, root, 1, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3],
                (SwitchCompat) bindings[4]);
        ((View) bindings[0]).setTag(null);
        this.icon.setTag(null);
        this.title.setTag(null);
        this.text.setTag(null);
        this.toggle.setTag(null);
        // two-way: the switch writes its state back into the view model
        CompoundButtonBindingAdapter.setListeners(toggle, null, () -> {
            if (this.more != null) {
                this.more.setEnabled(toggle.isChecked());
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setMore(MoreItemViewModel more) {
        // Registering before storing the field replaces the old model's listener with one for the
        // new model.
        updateRegistration(0, more);
        this.more = more;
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
            setMore((MoreItemViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any change notice from the model, whatever its field id, sets the model bit; returning
        // true makes a rebind follow.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        MoreItemViewModel more = this.more;
        if (more == null) {
            return;
        }
        ImageViewBindingAdapter.setImageDrawable(icon, more.getIcon(getRoot().getContext()));
        TextViewBindingAdapter.setText(title, more.item.getTitle());
        TextViewBindingAdapter.setText(text, more.item.getDescription());
        CompoundButtonBindingAdapter.setChecked(toggle, more.isEnabled());
        // Items that don't need consent hide the switch with GONE, so it takes no space in the
        // row.
        toggle.setVisibility(more.item.isNeedsConsent() ? View.VISIBLE : View.GONE);
    }
}
