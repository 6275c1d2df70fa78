/*
 * Customizes the home list adapter so the first row shows the upgrade status. It sets that row's
 * icon, title and text resources before the base binding runs. In the trial case it instead builds
 * a string with the days left, which is applied to the holder after the base bind so that bind
 * cannot overwrite it. The trial or expired text from the base adapter is suppressed on this
 * screen.
 */
package ui.more;

import android.content.Context;
import android.text.TextUtils;

import models.Prefs;

import robj.readit.tomefree.R;

import ui.home.HomeAdapter;
import ui.home.HomeItem;
import ui.home.HomeViewHolder;

import utils.UpgradeUtils;

public class MoreAdapter extends HomeAdapter {

    public MoreAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(HomeViewHolder holder, int position) {
        // Stays null unless the trial branch runs, so only a trial row gets a text override.
        String text = null;

        // The first row shows the upgrade state
        if (position == 0) {
            HomeItem item = getItem(position);

            // The checks run in order: an installed pro app wins, then a shown purchase tutorial,
            // then an active trial, and otherwise the plain upgrade prompt is used. The trial
            // branch leaves item.text as it was.
            if (UpgradeUtils.isProInstalled()) {
                item.icon = R.drawable.ic_more_upgraded;
                item.title = R.string.more_title_upgraded;
                item.text = R.string.more_text_pro_installed;
            } else if (Prefs.getInstance().isPurchaseTutorialShown()) {
                item.icon = R.drawable.ic_more_upgraded;
                item.title = R.string.more_title_upgraded;
                item.text = R.string.more_text_upgraded;
            } else if (UpgradeUtils.isInTrial()) {
                item.icon = R.drawable.ic_more_upgrade;
                item.title = R.string.more_title_upgrade;

                text = getContext().getString(R.string.more_text_trial, UpgradeUtils.getTrialDaysLeft());
            } else {
                item.icon = R.drawable.ic_more_upgrade;
                item.title = R.string.more_title_upgrade;
                item.text = R.string.more_text_upgrade;
            }
        }

        // The base bind must run after the item fields are set so it picks them up; the override
        // below then goes on top.
        super.onBindViewHolder(holder, position);


        if (!TextUtils.isEmpty(text)) {
            holder.setText(text);
        }
    }

    @Override
    protected void showTrialOrExpiredText(HomeViewHolder holder) {
        // Nothing to show here.
    }
}
