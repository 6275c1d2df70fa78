/*
 * Holds one locale row, with the display name in the title and a tick icon whose visibility, along
 * with the row's clickability, follows the checked state.
 */
package ui.speech.locales;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.R;

import java.util.Locale;

import ui.base.dialog.DialogItemHolder;

public class LocaleViewHolder extends DialogItemHolder<Locale> {

    @BindView(R.id.icon) ImageView icon;
    @BindView(R.id.title) TextView title;

    public LocaleViewHolder(View itemView) {
        super(itemView);
        // The tick image is set once per holder, and afterwards only its visibility changes.
        icon.setImageResource(robj.readit.tomefree.R.drawable.ic_action_tick);
    }

    @Override
    public void bind(Locale locale) {
        title.setText(locale.getDisplayName());
    }

    @Override
    public void setChecked(boolean checked) {
        // A checked row hides the icon and no longer takes clicks, while an unchecked row shows
        // the icon and stays clickable.
        if (checked) {
            icon.setVisibility(View.INVISIBLE);
            itemView.setClickable(false);
        } else {
            icon.setVisibility(View.VISIBLE);
            itemView.setClickable(true);
        }
    }
}
