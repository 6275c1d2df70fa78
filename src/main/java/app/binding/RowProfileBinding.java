/*
 * Holds the four views of a profile row, found by id. inflate builds the row through
 * DataBindingUtil, which picks the binding class that matches R.layout.row_profile. The binding
 * has no variables, so callers fill the views themselves.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import robj.readit.tomefree.R;

/**
 * Holds the views of one profile row (row_profile); the view holder fills them itself.
 */
public abstract class RowProfileBinding extends ViewDataBinding {
    public final ImageView icon;
    public final AppCompatTextView status;
    public final AppCompatTextView title;
    public final SwitchCompat toggle;

    protected RowProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon,
                                AppCompatTextView status, AppCompatTextView title, SwitchCompat toggle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.status = status;
        this.title = title;
        this.toggle = toggle;
    }

    /**
     * attachToRoot works as in LayoutInflater: true adds the row to root at once, while false lets
     * root supply only the layout parameters.
     */
    public static RowProfileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.row_profile, root, attachToRoot);
    }
}
