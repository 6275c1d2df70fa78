package utils;

import android.app.Activity;

import billing_utils.IabHelper;

/** Builds the v3 billing helper for the legacy upgrade screen. */
public final class UpgradeUtils {
    private UpgradeUtils() {
    }

    public static IabHelper createHelper(Activity activity) {
        return new IabHelper(activity);
    }
}
