package utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import managers.PermissionChecker;

import org.koin.java.KoinJavaComponent;

/**
 * Checks a runtime permission, or asks for it after its rationale; the answer reaches the
 * fragment's onRequestPermissionsResult with the given code.
 */
public class PermissionUtils {
    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermission(Fragment fragment, String permission, int requestCode, int rationaleRes) {
        KoinJavaComponent.get(PermissionChecker.class).showRationale(fragment, permission, requestCode, rationaleRes);
    }
}
