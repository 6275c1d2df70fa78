/*
 * Reads and writes simple values in one named SharedPreferences file opened in multi-process mode.
 * Each put opens its own editor and commits it synchronously, so the value is stored when the call
 * returns. Each get returns 0, false or an empty string when the key is absent.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.NotNull;

public class PrefsHelper {

    public static SharedPreferences getPrefs(@NotNull Context context) {
        return context.getSharedPreferences("example.readit.tomefree_Prefs", Context.MODE_MULTI_PROCESS);
    }

    public static void putInt(@NotNull Context context, @NotNull String key, int value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putInt(key, value);
        // commit blocks the caller until the write finishes, unlike apply.
        editor.commit();
    }

    public static void putString(@NotNull Context context, @NotNull String key, @NonNull String value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void putBoolean(@NotNull Context context, @NotNull String key, boolean value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static int getInt(@NotNull Context context, @NotNull String key) {
        // An absent key and a stored 0 look the same to callers.
        return getPrefs(context).getInt(key, 0);
    }

    public static boolean getBoolean(@NotNull Context context, @NotNull String key) {
        return getPrefs(context).getBoolean(key, false);
    }

    public static String getString(@NotNull Context context, @NotNull String key) {
        return getPrefs(context).getString(key, "");
    }

}
