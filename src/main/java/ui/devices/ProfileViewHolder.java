/*
 * Binds a Profile into a dialog row, showing an icon picked from the profile's id or Tasker flag,
 * tinted by its enabled state, beside its name. The icon and title views are filled by ButterKnife
 * in the constructor. setChecked does nothing, so these rows show no checked state.
 */
package ui.devices;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.R;

import models.Profile;

import ui.base.dialog.DialogItemHolder;

public class ProfileViewHolder extends DialogItemHolder<Profile> {
    @BindView(R.id.icon) ImageView icon;
    @BindView(R.id.title) TextView title;

    public ProfileViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    private int iconFor(Profile profile) {
        // The first match wins, and the fixed ids are checked before the Tasker flag. For example,
        // a Tasker profile with id "Headphones" gets the headphones icon. The add-device id is
        // compared with a localized string, so it follows the device language. Anything else gets
        // the Bluetooth icon.
        if (profile.getId().equals("Default")) {
            return robj.readit.tomefree.R.drawable.ic_always;
        }
        if (profile.getId().equals("Headphones")) {
            return robj.readit.tomefree.R.drawable.ic_headphones;
        }
        if (profile.getId().equals("quick_tile")) {
            return robj.readit.tomefree.R.drawable.ic_android;
        }
        if (profile.getId().equals(itemView.getContext().getString(robj.readit.tomefree.R.string.add_bluetooth_device))) {
            return robj.readit.tomefree.R.drawable.ic_add_bluetooth;
        }
        if (profile.isTasker()) {
            return robj.readit.tomefree.R.drawable.ic_tasker;
        }
        return robj.readit.tomefree.R.drawable.ic_bluetooth;
    }

    @Override
    public void bind(Profile profile) {
        // mutate keeps the tint from reaching other users of the same drawable resource.
        Drawable drawable = itemView.getResources().getDrawable(iconFor(profile)).mutate();
        DrawableCompat.setTint(drawable, itemView.getResources().getColor(profile.isEnabled() ? robj.readit.tomefree.R.color.enabled_color : robj.readit.tomefree.R.color.disabled_color));
        icon.setImageDrawable(drawable);
        title.setText(profile.getName());
    }
    @Override
    public void setChecked(boolean checked) {
    }
}
