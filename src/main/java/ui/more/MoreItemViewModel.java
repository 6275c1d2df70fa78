/*
 * Wraps one MoreItem with its on/off state for a row of the more list.
 */
package ui.more;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public class MoreItemViewModel extends BaseObservable {
    public final MoreItem item;
    private boolean enabled;

    public MoreItemViewModel(MoreItem item, boolean enabled) {
        this.item = item;
        this.enabled = enabled;
    }

    public Drawable getIcon(Context context) {
        // Goes through getIconRes, so UPGRADE's icon follows the purchase manager.
        return ContextCompat.getDrawable(context, item.getIconRes());
    }

    @Bindable
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof MoreItemViewModel) {
            // Equality looks only at the item, so two view models for GDPR match whatever their
            // enabled states.
            return ((MoreItemViewModel) other).item == item;
        }
        return super.equals(other);
    }
}
