/*
 * Checks whether the app holds a permission, and defines the exception that ContactUtils raises
 * when READ_CONTACTS is missing.
 */
package com.fendetix.deviceutils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

class PermissionsUtil {

    public static boolean isPermissionGranted(Context context, String permissionName) {
        boolean isGranted = true;

        // Before API 23 permissions are granted at install time, so the check is skipped and the
        // method returns true.
        if (Build.VERSION.SDK_INT >= 23) {
            isGranted = ContextCompat.checkSelfPermission(context, permissionName) == PackageManager.PERMISSION_GRANTED;
        }

        return isGranted;
    }

    public static class PermissionException extends RuntimeException {
        public final String message;

        /**
         * ContactUtils passes the permission name as this message.
         */
        public PermissionException(String message) {
            this.message = message;

        }
    }
}
