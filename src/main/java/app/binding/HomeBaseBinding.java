/*
 * Abstract data-binding base for a home card. It holds the bindable HomeItem and the icon, title
 * and subtitle views, which the constructor receives already found in the layout. Subclasses
 * implement setHomeItem to store the item and rebind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ui.home.HomeItem;

public abstract class HomeBaseBinding extends ViewDataBinding {

    @Bindable
    protected HomeItem homeItem;

    public final ImageView iconView;
    public final TextView titleView;
    public final TextView subtitleView;
    protected HomeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconView
        , TextView titleView
        , TextView subtitleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
    public abstract void setHomeItem(HomeItem HomeItem);

}
