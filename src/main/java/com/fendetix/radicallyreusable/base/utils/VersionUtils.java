/*
 * Compares the running SDK level with fixed release codes; each check is true on that release and
 * on every later one.
 */
package com.fendetix.radicallyreusable.base.utils;

import android.os.Build;

/**
 * Checks of the running platform version.
 */
public class VersionUtils {
    public static boolean isLollipopOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isAtLeastMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isAtLeastOreo() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * Do-not-disturb (interruption filters) came with Marshmallow.
     */
    public static boolean isDndSupported() {
        // Delegates so that both checks share one threshold.
        return isAtLeastMarshmallow();
    }
}
