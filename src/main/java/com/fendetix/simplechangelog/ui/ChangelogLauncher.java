/*
 * Decides from stored version codes whether the app was updated, and then either opens the
 * changelog activity or posts an update notification. Both paths compare the installed versionCode
 * against values kept by ChangelogPreferences. A saved version of 0 or less means a first run:
 * checkNewVersion then stores the current code, and checkAndNotify stores it as the notified code.
 * createIntent packs the changelog and an optional theme for ChangelogActivity.
 */
package com.fendetix.simplechangelog.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.fendetix.simplechangelog.ui.models.Changelog;

public class ChangelogLauncher {

   public final static String EXTRA_THEME = "THEME";
   public final static int NOTIFY_APP_UPDATE_ID = 2;

   /**
    * Example: saved 5, installed 7, notified 5 posts one notification and stores 7 as notified; a
    * later call finds notified 7 not below 7 and posts nothing.
    */
   public static void checkAndNotify(Context context, Intent contentIntent, String channelId, int smallIcon, String contentTitle, String contentText) {

      int newVersionCode = 0;

      try  {
         PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
         newVersionCode = pInfo.versionCode;
      }
      catch (Exception e)  {
         e.printStackTrace();
         // If the package info cannot be read, nothing is saved or shown.
         return;
      }

      int oldVersion = ChangelogPreferences.getSavedVersion(context);
      if(oldVersion > 0) {

         // If there is an update
         if (oldVersion < newVersionCode) {

            int notifiedVersion = ChangelogPreferences.getNotifiedVersion(context);
            // A notified code of 0 or less never leads to a notification, so the baseline written
            // on a first run is needed before any notification can appear.
            if (notifiedVersion > 0 && notifiedVersion < newVersionCode) {

               ChangelogNotifier.showNotification(context, contentIntent, channelId, smallIcon, contentTitle, contentText);

               // Update the notified version code
               ChangelogPreferences.saveNotifiedVersion(context, newVersionCode);
            }
         }
      } else {
         ChangelogPreferences.saveNotifiedVersion(context, newVersionCode);
      }


   }

   /**
    * Show the changelog with the default theme if there is a new version of the app
    * @param context
    */
   public static void show(Context context, Changelog changelog) {
      // Theme 0 means no theme extra, so the activity keeps its default style.
      ChangelogLauncher.showIfNewVersion(context, changelog, 0);
   }

   /**
    * Show the changelog if there is a new version of the app
    * @param context
    */
   public static void showIfNewVersion(Context context, Changelog changelog, int theme) {

      boolean newVersion = ChangelogLauncher.checkNewVersion(context);
      if(newVersion) {
         ChangelogLauncher.launchWithTheme(context, changelog, theme);

         // Cancel any update notifications
         ChangelogNotifier.cancelNotification(context, ChangelogLauncher.NOTIFY_APP_UPDATE_ID);
      }
   }

   /**
    * Returns true only when a saved version exists and is lower than the installed one. It does
    * not save the new code in that case, so it keeps returning true until the saved version is
    * updated somewhere else. Any exception returns false.
    */
   public static boolean checkNewVersion(Context context) {

      try  {
         PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
         int newVersion = pInfo.versionCode;
         int oldVersion = ChangelogPreferences.getSavedVersion(context);

         if(oldVersion > 0) {

            // If there is an update
            if (oldVersion < newVersion) {
               return true;
            }
         } else {
            ChangelogPreferences.saveVersion(context, newVersion);
         }
      }
      catch (Exception e)  {
         e.printStackTrace();
      }

      return false;
   }

   public static void launch(Context context, Changelog changelog) {
      ChangelogLauncher.launchWithTheme(context, changelog, 0);
   }

   public static void launchWithTheme(Context context, Changelog changelog, int theme) {
      Intent intent = createIntent(context, changelog, theme);
      context.startActivity(intent);
   }

   private static Intent createIntent(Context context, Changelog changelog, int theme) {

      Intent intent = new Intent(context, ChangelogActivity.class);
      intent.putExtra("changelog", changelog);

      // A theme of 0 is left out, so ChangelogActivity does not call setTheme.
      if(theme != 0)
         intent.putExtra(EXTRA_THEME, theme);

      return intent;
   }

}
