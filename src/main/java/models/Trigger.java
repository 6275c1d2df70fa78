/*
 * Enumerates the conditions that can activate a profile, and pairs each with icon, title and
 * description resources and a sort position. Profile switches on these constants to choose text
 * and reads the icon resource in getIcon.
 */
package models;

import robj.readit.tomefree.R;

public enum Trigger {
    ALWAYS(R.drawable.ic_always, R.string.default_profile, R.string.profile_always_desc, 0),
    HEADPHONES(R.drawable.ic_headphones, R.string.trigger_type_headphones, R.string.trigger_type_headphones_desc, 1),
    QUICK_TILE(R.drawable.ic_android, R.string.quick_settings_profile, R.string.profile_quick_tile_desc, 2),
    TASKER(R.drawable.ic_tasker, R.string.trigger_type_tasker, R.string.trigger_type_tasker_desc, 3),
    BLUETOOTH(R.drawable.ic_bluetooth, R.string.trigger_type_bluetooth, R.string.trigger_type_bluetooth_desc, 4),
    WIFI(R.drawable.ic_wifi, R.string.trigger_type_wifi, R.string.trigger_type_wifi_desc, 5);

    private final int iconRes;
    private final int titleRes;
    private final int descRes;
    /**
     * The sort positions run 0 to 5 in declaration order, so sorting by them matches the order of
     * the constants.
     */
    private final int sortOrder;

    Trigger(int iconRes, int titleRes, int descRes, int sortOrder) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.descRes = descRes;
        this.sortOrder = sortOrder;
    }

    public final int getIconRes() {
        return iconRes;
    }

    public final int getTitleRes() {
        return titleRes;
    }

    public final int getDescRes() {
        return descRes;
    }

    public int getSortOrder() {
        return sortOrder;
    }
}
