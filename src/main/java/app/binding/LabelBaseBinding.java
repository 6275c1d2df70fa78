/*
 * Abstract data-binding base for a layout bound to one string; subclasses store it in the bindable
 * field and schedule a rebind.
 */
package app.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LabelBaseBinding extends ViewDataBinding {

    @Bindable
    protected String text;

    protected LabelBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setText(String Text);

}
