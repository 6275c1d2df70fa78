// Stands in for the obfuscated static logger (Timber-style, no tree planted in the app) that the code calls: hands each message on to android.util.Log.
package d.a.a;

import android.util.Log;

public final class b_2 {
    private static final String TAG = "ReadItToMe";

    private b_2() {
    }

    /** debug */
    public static void a(String message) {
        Log.d(TAG, message);
    }

    /** info */
    public static void b(String message) {
        Log.i(TAG, message);
    }
}
