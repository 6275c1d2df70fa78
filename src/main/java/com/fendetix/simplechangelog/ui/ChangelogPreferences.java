package com.fendetix.simplechangelog.ui;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The changelog's version store: the last version whose changelog was seen and the last version an
 * update notification was posted for. 0 means none.
 */
public class ChangelogPreferences {

   private static final String KEY_VERSION = "version";
   private static final String KEY_NOTIFIED_VERSION = "notified_version";

   private static SharedPreferences getPrefs(Context context) {
      return context.getSharedPreferences(context.getPackageName() + "_ChangelogPrefs", Context.MODE_PRIVATE);
   }

   public static int getSavedVersion(Context context) {
      return getPrefs(context).getInt(KEY_VERSION, 0);
   }

   public static void saveVersion(Context context, int versionCode) {
      getPrefs(context).edit().putInt(KEY_VERSION, versionCode).apply();
   }

   public static int getNotifiedVersion(Context context) {
      return getPrefs(context).getInt(KEY_NOTIFIED_VERSION, 0);
   }

   public static void saveNotifiedVersion(Context context, int versionCode) {
      getPrefs(context).edit().putInt(KEY_NOTIFIED_VERSION, versionCode).apply();
   }
}
