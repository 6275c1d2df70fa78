/*
 * Keeps all the reporter's settings in one private preferences file. Writes use apply(), so the
 * new value can be read back at once while the save to disk happens later. SessionStore groups the
 * fetch time and the login flag, and the user id is created the first time it is asked for.
 */
package com.ralnovan.sdk.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralnovan.AppResources;

/**
 * The reporter's own preferences: the list fetch time, the login state, the reporter's e-mail, the
 * install's user id and the server address (the string resource unless a value is stored).
 */
public final class ReporterPrefs {
    private static final String FILE = "ralnovan_reporter";
    private static final String KEY_FETCH_TIME = "fetch_time";
    private static final String KEY_LOGGED_IN = "logged_in";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_SERVER_URL = "server_url";

    private ReporterPrefs() {
    }

    /**
     * Package-private so that other classes in this package can share the same file.
     */
    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void saveEmail(Context context, String email) {
        prefs(context).edit().putString(KEY_EMAIL, email).apply();
    }

    public static String getSavedEmail(Context context) {
        // null until an address has been saved.
        return prefs(context).getString(KEY_EMAIL, null);
    }

    public static String getUserId(Context context) {
        // The first call creates a random UUID and stores it. Later calls return it until the
        // app's data is cleared, which gives a new id.
        String id = prefs(context).getString(KEY_USER_ID, null);
        if (id == null) {
            id = java.util.UUID.randomUUID().toString();
            prefs(context).edit().putString(KEY_USER_ID, id).apply();
        }
        return id;
    }

    public static String getServerUrl(Context context) {
        // A stored address wins; otherwise the string resource is read on each call.
        return prefs(context).getString(KEY_SERVER_URL, context.getString(AppResources.StringResources.ralnovan_server_url));
    }

    public static final class SessionStore {
        private SessionStore() {
        }

        public static long getFetchTime(Context context) {
            // 0 means no fetch has been recorded yet.
            return prefs(context).getLong(KEY_FETCH_TIME, 0L);
        }

        public static void recordFetchTime(Context context) {
            // Wall-clock milliseconds, so a change to the device clock moves later comparisons.
            prefs(context).edit().putLong(KEY_FETCH_TIME, System.currentTimeMillis()).apply();
        }

        public static void setLoggedIn(Context context, boolean loggedIn) {
            prefs(context).edit().putBoolean(KEY_LOGGED_IN, loggedIn).apply();
        }
    }
}
