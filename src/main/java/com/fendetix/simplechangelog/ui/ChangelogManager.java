package com.fendetix.simplechangelog.ui;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The installed build's version code, which the changelog compares against.
 */
public final class ChangelogManager {
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private ChangelogManager() {
    }
}
