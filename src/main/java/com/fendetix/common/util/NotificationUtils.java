package com.fendetix.common.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;

/**
 * Small readings of notification state.
 */
public final class NotificationUtils {

    private NotificationUtils() {
    }

    /** The sender a message notification names: its title (a contact name or a number). */
    public static String getSender(Bundle extras) {
        CharSequence title = extras.getCharSequence(Notification.EXTRA_TITLE);
        return title != null ? title.toString() : null;
    }

    /** True when Do Not Disturb holds back some notifications. */
    public static boolean isInterruptionFilterActive(int filter) {
        return filter != NotificationManager.INTERRUPTION_FILTER_ALL
                && filter != NotificationManager.INTERRUPTION_FILTER_UNKNOWN;
    }
}
