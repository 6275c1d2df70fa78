/*
 * Posts and cancels the app-update notification through the system NotificationManager. Both use
 * the fixed id NOTIFY_APP_UPDATE_ID, so a new post replaces the old one and a cancel with that id
 * removes it.
 */
package com.fendetix.simplechangelog.ui;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

class ChangelogNotifier {

   public static void cancelNotification(Context context, int notificationId) {
      NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
      manager.cancel(notificationId);
   }

   public static void showNotification(Context context, Intent contentIntent, String channelId, int smallIcon, String contentTitle, String contentText) {
      // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its extras
      // with those of the latest contentIntent.
      PendingIntent contentPendingIntent = PendingIntent.getActivity(context, 0, contentIntent, PendingIntent.FLAG_UPDATE_CURRENT);

      // Auto-cancel removes the notification when it is tapped. The big-text style shows the full
      // contentText when it is expanded.
      NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, channelId)
        .setAutoCancel(true)
        .setOngoing(false)
        .setSmallIcon(smallIcon)
        .setContentTitle(contentTitle)
        .setContentText(contentText)
        .setTicker(contentTitle)
        .setStyle((new NotificationCompat.BigTextStyle()).bigText(contentText))
        .setContentIntent(contentPendingIntent);

      NotificationManager mNotificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
      mNotificationManager.notify(ChangelogLauncher.NOTIFY_APP_UPDATE_ID, mBuilder.build());
   }
}
