/*
 * Abstract data-binding base holding the bindable PermissionItem for a permission row; subclasses
 * implement setPermissionItem to store the item and schedule a rebind.
 */
package app.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ui.permissions.PermissionItem;

public abstract class PermissionBaseBinding extends ViewDataBinding {

    @Bindable
    protected PermissionItem permissionItem;

    protected PermissionBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setPermissionItem(PermissionItem PermissionItem);

}
