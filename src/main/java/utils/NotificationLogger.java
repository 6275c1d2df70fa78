/*
 * Writes one verbose log entry describing a posted status bar notification, under LogTag's tag.
 */
package utils;

import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class NotificationLogger {
    public static final NotificationLogger instance = new NotificationLogger();

    public static final void logNotification(StatusBarNotification sbn) {
        // Ongoing notifications are skipped, so nothing is logged for them.
        if(!sbn.isOngoing()) {
            // Output is the package name, one "key : value" line per extra, then postTime and when
            // lines; a notification with two extras yields five lines.
            StringBuilder sb = new StringBuilder(sbn.getPackageName());
            Bundle extras = NotificationCompat.getExtras(sbn.getNotification());
            // Missing extras only drop the key lines.
            if(extras != null) {
                Set<String> keys = extras.keySet();
                List<StringBuilder> appended = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(keys, 10));
                for (String key : keys) {
                    sb.append("\n" + key + " : " + extras.get(key));
                    appended.add(sb);
                }
            }

            sb.append("\npostTime: " + sbn.getPostTime());
            sb.append("\nwhen: " + sbn.getNotification().when);
            Log.v(LogTag.getTag(), sb.toString());
        }
    }

    private NotificationLogger() {
    }
}
