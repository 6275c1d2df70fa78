/*
 * Reads and writes single values in one private SharedPreferences file per app, named from the
 * package name plus "_PromoLib", e.g. "com.example.app_PromoLib". Every accessor reopens the file
 * through getPrefs, so callers pass only a Context and a key. Getters return "" or 0 when a key is
 * missing. Writers use apply, which updates the in-memory values at once and writes to disk in the
 * background.
 */
package com.fendetix.promolibrary;

import android.content.Context;
import android.content.SharedPreferences;

class PromoPrefs {
    private final static String TAG = PromoPrefs.class.getSimpleName();
    private static String fileSuffix = "_PromoLib";

    static String getString(Context context, String key) {
        return getPrefs(context).getString(key, "");
    }

    static void putLong(Context context, String key, long value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putLong(key, value);
        editor.apply();
    }

    static void putInt(Context context, String key, int value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    static void putString(Context context, String key, String value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * All removals share one editor, so the whole array is dropped by a single apply.
     */
    static void removeKeys(Context context, String[] keys) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }

    static int getInt(Context context, String key) {
        return getPrefs(context).getInt(key, 0);
    }

    static long getLong(Context context, String key) {
        return getPrefs(context).getLong(key, 0);
    }

    private static String getPrefsName(Context context) {
        return String.format("%s%s", context.getPackageName(), fileSuffix);
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(getPrefsName(context), Context.MODE_PRIVATE);
    }
}
