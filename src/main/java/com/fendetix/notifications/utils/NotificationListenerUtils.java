package com.fendetix.notifications.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;

/**
 * Whether the user gave the app notification access, and whether its listener service runs.
 */
public class NotificationListenerUtils {

    /**
     * True when the listener component is in the system's list of enabled notification listeners.
     */
    public static boolean isNotificationListenerEnabled(Context context, Class<? extends NotificationListenerService> listener) {
        String enabled = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        if (enabled == null) return false;
        ComponentName component = new ComponentName(context, listener);
        for (String entry : enabled.split(":")) {
            if (component.flattenToString().equals(entry) || component.flattenToShortString().equals(entry)) return true;
        }
        return false;
    }

    /**
     * True when one of the app's running services is a notification listener.
     */
    @SuppressWarnings("deprecation")
    public static boolean isNotificationListenerRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (!context.getPackageName().equals(info.service.getPackageName())) continue;
            try {
                if (NotificationListenerService.class.isAssignableFrom(Class.forName(info.service.getClassName()))) {
                    return true;
                }
            } catch (ClassNotFoundException ignored) {
            }
        }
        return false;
    }

    public static void requestNotificationAccess(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
    }
}
