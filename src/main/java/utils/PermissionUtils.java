package utils;

import android.content.Context;

import com.fendetix.radicallyreusable.base.utils.PermissionHelper;

import androidx.fragment.app.Fragment;

import managers.PermissionChecker;

import org.koin.java.KoinJavaComponent;

/**
 * Checks a runtime permission, or asks for it after its rationale; the answer reaches the
 * fragment's onRequestPermissionsResult with the given code.
 */
public class PermissionUtils {
    public static boolean hasPermission(Context context, String permission) {
        return PermissionHelper.hasPermission(context, permission);
    }

    public static void requestPermission(Fragment fragment, String permission, int requestCode, int rationaleRes) {
        KoinJavaComponent.get(PermissionChecker.class).showRationale(fragment, permission, requestCode, rationaleRes);
    }
}
