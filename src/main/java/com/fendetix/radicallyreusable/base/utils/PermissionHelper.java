/*
 * Tells whether a runtime permission is granted right now, through ContextCompat's self-permission
 * check.
 */
package com.fendetix.radicallyreusable.base.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Runtime permission checks.
 */
public class PermissionHelper {
    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
