/*
 * Holds the three views of a trigger-type row and the Trigger bound to them; the Impl subclass
 * stores the trigger through setInfo and fills the views when its bindings run.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import models.Trigger;

/**
 * One trigger type row (row_trigger_type): the trigger's icon, title and description.
 */
public abstract class IconBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView descriptionView;

    /**
     * Only setInfo in the subclass writes this, marking it dirty so the views are refreshed on the
     * next pass.
     */
    @Bindable
    protected Trigger info;

    protected IconBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconView,
                          TextView titleView, TextView descriptionView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
    }

    public abstract void setInfo(Trigger info);
}
