/*
 * Holds the four views of a more-list row and the MoreItemViewModel bound to them. The Impl
 * subclass watches the model for change notices, fills the views from it and writes the switch
 * state back.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ui.more.MoreItemViewModel;

/**
 * One row of the more list (row_setting): icon, title, text, and a switch for the items that need
 * consent.
 */
public abstract class MoreItemBinding extends ViewDataBinding {
    public final ImageView icon;
    public final TextView title;
    public final TextView text;
    public final SwitchCompat toggle;

    /**
     * Set through setMore, which also registers this model so its change notices lead to a rebind.
     */
    @Bindable
    protected MoreItemViewModel more;

    protected MoreItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon,
                              TextView title, TextView text, SwitchCompat toggle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
        this.text = text;
        this.toggle = toggle;
    }

    public abstract void setMore(MoreItemViewModel more);
}
