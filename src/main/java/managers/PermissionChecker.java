/*
 * Wraps ContextCompat permission checks for several runtime permissions, each with its own request
 * code from 101 to 105 and its own rationale string. Every verify method returns whether the
 * permission is held and, when a listener is given, reports the same outcome through it. A denial
 * carries what showRationale needs to ask again, and isGrantResultOk judges the result that comes
 * back.
 */
package managers;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import robj.readit.tomefree.R;

/**
 * Checks the runtime permissions the app's jobs need. Each check reports to its listener: granted,
 * or denied with the request code and rationale text that showRationale uses to ask for it.
 */
public class PermissionChecker {

    public interface PermissionListener {
        void onGranted();

        void onDenied(String permission, int requestCode, int rationaleRes);
    }

    private final Context context;

    public PermissionChecker(Context context) {
        this.context = context;
    }

    /**
     * The shared path for the verify methods: exactly one callback fires per call and it matches
     * the returned boolean. A null listener only skips the callback, so the check also works as a
     * plain query.
     */
    private boolean verify(String permission, int requestCode, int rationaleRes, PermissionListener listener) {
        boolean granted = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        if (listener != null) {
            if (granted) {
                listener.onGranted();
            } else {
                listener.onDenied(permission, requestCode, rationaleRes);
            }
        }
        return granted;
    }

    public boolean verifyWifiLocation(PermissionListener listener) {
        return verify(Manifest.permission.ACCESS_COARSE_LOCATION, 101, R.string.request_location_wifi_permission, listener);
    }

    public boolean verifyWifiLocationDefault() {
        return verifyWifiLocation(null);
    }

    public boolean verifyRecordAudio(PermissionListener listener) {
        return verify(Manifest.permission.RECORD_AUDIO, 102, R.string.request_microphone_permission, listener);
    }

    public boolean verifyReadContacts(PermissionListener listener) {
        return verify(Manifest.permission.READ_CONTACTS, 103, R.string.request_contact_permission, listener);
    }

    /** The Kotlin default-argument form: verifyReadContacts() without a listener. */
    public static boolean verifyReadContacts$default(PermissionChecker checker, PermissionListener listener, int mask, Object marker) {
        // Bit 0 of mask set means the caller left the listener out, so null is used instead; mask
        // 1 checks contacts with no callback, while mask 0 keeps the listener passed in.
        return checker.verifyReadContacts((mask & 1) != 0 ? null : listener);
    }

    public boolean verifyReadPhoneState(PermissionListener listener) {
        return verify(Manifest.permission.READ_PHONE_STATE, 104, R.string.request_phone_permission, listener);
    }

    /** Bluetooth needs a runtime grant only from Android 12 on. */
    public boolean verifyBluetooth(PermissionListener listener) {
        // Below level 31 the listener still gets onGranted, so callers see the same callback on
        // every version.
        if (Build.VERSION.SDK_INT < 31) {
            if (listener != null) {
                listener.onGranted();
            }
            return true;
        }
        return verify(Manifest.permission.BLUETOOTH_CONNECT, 105, R.string.request_bluetooth_permission, listener);
    }

    /** Explains why the permission is needed, then asks for it with the given request code. */
    public void showRationale(Fragment fragment, String permission, int requestCode, int rationaleRes) {
        // OK asks the fragment to request the permission, so the answer arrives in that fragment's
        // permission result with the same request code; cancel only closes the dialog.
        new AlertDialog.Builder(fragment.requireContext())
                .setMessage(rationaleRes)
                .setPositiveButton(android.R.string.ok,
                        (dialog, which) -> fragment.requestPermissions(new String[]{permission}, requestCode))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public boolean isGrantResultOk(int[] grantResults) {
        // An empty array counts as denied, because the loop below would otherwise return true for
        // it.
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
