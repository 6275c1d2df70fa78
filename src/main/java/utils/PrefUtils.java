package utils;

import android.content.Context;

import org.koin.java.KoinJavaComponent;

/**
 * Flags kept in the app's preferences.
 */
public final class PrefUtils {
    private PrefUtils() {
    }

    /**
     * Whether the flag of that name is set; a flag never set reads as false.
     */
    public static boolean readFlag(String name) {
        return PrefsHelper.getBoolean(KoinJavaComponent.get(Context.class), name);
    }
}
