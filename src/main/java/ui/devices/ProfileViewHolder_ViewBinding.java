/*
 * Fills ProfileViewHolder's icon and title by id, failing when either view is missing or has the
 * wrong type. unbind clears both fields. A second unbind throws IllegalStateException, because the
 * target was already set to null.
 */
package ui.devices;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProfileViewHolder_ViewBinding implements Unbinder {
    private ProfileViewHolder target;

    public ProfileViewHolder_ViewBinding(ProfileViewHolder target, View source) {
        this.target = target;

        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
        ProfileViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icon = null;
        target.title = null;
    }
}
