package com.fendetix.commons.utils;

import android.app.Activity;

/**
 * Steps between screens.
 */
public class ActivityUtils {
    /**
     * The screen is done: it closes and the one below it shows again.
     */
    public static void proceed(Activity activity) {
        activity.finish();
    }
}
