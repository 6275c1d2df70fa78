package com.fendetix.common.util;

import android.os.Build;

public final class VersionUtils {

    private VersionUtils() {
    }

    /** Do Not Disturb by that name exists from Android 6.0 on (before it was "priority mode"). */
    public static boolean isDndSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
