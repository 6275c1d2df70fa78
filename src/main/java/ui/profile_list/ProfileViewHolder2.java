/*
 * Binds one Profile to a list row through its generated RowProfileBinding. It sets the icon, the
 * display name, the description and an active toggle. It dims each of the three visible parts with
 * the same profile alpha and marks the whole row as selected when asked.
 */
package ui.profile_list;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import app.binding.RowProfileBinding;

import com.fendetix.radicallyreusable.base.ui.BaseViewHolder;

import models.Profile;

import utils.StringProvider;

public final class ProfileViewHolder2 extends BaseViewHolder {

    private final RowProfileBinding binding;

    public ProfileViewHolder2(RowProfileBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final RowProfileBinding getBinding() {
        return binding;
    }

    public final void bind(Profile profile, boolean selected, StringProvider stringResolver) {

        ImageView icon = binding.icon;
        Context context = icon.getContext();
        icon.setImageDrawable(profile.getIcon(context));
        // The same alpha goes on the icon, the status and the title, so the whole row fades
        // together.
        icon.setAlpha(profile.getAlpha());

        AppCompatTextView status = binding.status;
        Context context1 = status.getContext();
        status.setText((CharSequence) profile.getDisplayName(context1, stringResolver));
        status.setAlpha(profile.getAlpha());

        AppCompatTextView title = binding.title;
        title.setText(profile.getDescription(stringResolver));
        title.setAlpha(profile.getAlpha());

        SwitchCompat toggle = binding.toggle;
        toggle.setChecked(profile.isActive());
        // Visibility 0 is View.VISIBLE and 4 is View.INVISIBLE. The toggle shows only when the row
        // is not selected and the profile is neither a quick tile nor a Tasker profile. INVISIBLE
        // keeps the toggle's space, so the layout of the row does not shift.
        toggle.setVisibility(!selected && !profile.isQuickTile() && !profile.isTasker() ? 0 : 4);

        View itemView = this.itemView;
        itemView.setSelected(selected);
    }
}
