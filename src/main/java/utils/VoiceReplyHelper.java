/*
 * Static helpers for the voice reply section of the edit screen. The test notification is posted
 * and cancelled under one fixed id, so clearNotifications removes the one that
 * sendTestNotification posted. isAccessibilityAvailable scans the enabled accessibility services
 * for one whose id starts with this app's package name. Both dialog helpers mark their notices as
 * shown in UserFlags before the dialog appears, so the flag is set even if the dialog is closed at
 * once.
 */
package utils;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import data.UserFlags;

import org.koin.java.KoinJavaComponent;

import robj.readit.tomefree.R;

/**
 * The edit screen's voice reply helpers: its test notification and the set-up notices.
 */
public class VoiceReplyHelper {
    /**
     * sendTestNotification and clearNotifications must both use this id.
     */
    private static final int TEST_NOTIFICATION_ID = 7712;

    public static void clearNotifications() {
        // Uses the context from Koin, so it needs no screen context from the caller.
        NotificationManagerCompat.from(KoinJavaComponent.get(Context.class)).cancel(TEST_NOTIFICATION_ID);
    }

    /**
     * Posts a test notification, which the notification listener hands to the reader.
     */
    public static void sendTestNotification(Context context) {
        // Auto-cancel removes the notification when it is tapped; posting again under the same id
        // replaces it instead of adding a second one.
        NotificationManagerCompat.from(context).notify(TEST_NOTIFICATION_ID,
                new NotificationCompat.Builder(context, "info_channel_q")
                        .setSmallIcon(R.drawable.notify_icon)
                        .setContentTitle(context.getString(R.string.app_name))
                        .setContentText(context.getString(R.string.test_msg))
                        .setAutoCancel(true)
                        .build());
    }

    /**
     * True when one of this app's accessibility services is switched on.
     */
    public static boolean isAccessibilityAvailable(Context context) {
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        for (AccessibilityServiceInfo info : manager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK)) {
            // Accessibility service ids begin with the package name, so a prefix match finds this
            // app's services; a null id is skipped.
            if (info.getId() != null && info.getId().startsWith(context.getPackageName())) return true;
        }
        return false;
    }

    public static void showVoiceReplySetup(Context context, boolean askToRead) {
        UserFlags.setNoticeShown(context, "voice_reply_notice");
        // When ask-to-read is part of the setup, its notice is also marked as seen.
        if (askToRead) UserFlags.setNoticeShown(context, "ask_to_read_notice");
        new AlertDialog.Builder(context).setTitle(R.string.label_voice_reply)
                .setMessage(R.string.voice_reply_setup_text).setPositiveButton(android.R.string.ok, null).show();
    }

    public static void showAskToReadNotice(Context context) {
        UserFlags.setNoticeShown(context, "ask_to_read_notice");
        new AlertDialog.Builder(context).setMessage(R.string.ask_to_read_notice_text)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
