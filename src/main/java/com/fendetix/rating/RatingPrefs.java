/*
 * Static helpers that read and write int, long and boolean values in one private SharedPreferences
 * file per app; each call fetches the file again by name.
 */
package com.fendetix.rating;

import android.content.Context;
import android.content.SharedPreferences;

class RatingPrefs {

    public static int getInt2(Context context, String key) {
        SharedPreferences pref = getPrefs(context);

        // A missing key reads as 0; the long and boolean readers likewise default to 0 and false.
        return pref.getInt(key, 0);
    }

    public static SharedPreferences getPrefs(Context context) {
        String suffix = "_RatingManagerPrefs";
        // For package com.example.app the file is named com.example.app_RatingManagerPrefs.
        return context.getSharedPreferences(context.getPackageName() + suffix, Context.MODE_PRIVATE);
    }

    public static void putInt(Context context, String key, int val) {
        SharedPreferences pref = getPrefs(context);

        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(key, val);
        // apply() updates memory at once and writes to disk in the background, so a read right
        // after this call sees the new value.
        editor.apply();
    }

    public static void putLong(Context context, String key, long val) {
        SharedPreferences pref = getPrefs(context);

        SharedPreferences.Editor editor = pref.edit();
        editor.putLong(key, val);
        editor.apply();
    }

    public static void putBoolean(Context context, String key, boolean val) {
        SharedPreferences pref = getPrefs(context);

        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(key, val);
        editor.apply();
    }

    public static long getLong2(Context context, String key) {
        SharedPreferences pref = getPrefs(context);

        return pref.getLong(key, 0);
    }

    public static boolean getBoolean2(Context context, String key) {
        SharedPreferences pref = getPrefs(context);

        return pref.getBoolean(key, false);
    }
}
