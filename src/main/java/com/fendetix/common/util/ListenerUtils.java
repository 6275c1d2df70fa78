package com.fendetix.common.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;

/**
 * Whether the user has granted notification access to a listener, and whether it runs.
 */
public final class ListenerUtils {

    private ListenerUtils() {
    }

    public static boolean isListenerEnabled(Context context, Class<? extends NotificationListenerService> listener) {
        String enabled = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        ComponentName component = new ComponentName(context, listener);
        return enabled != null && (enabled.contains(component.flattenToString()) || enabled.contains(component.flattenToShortString()));
    }

    /** True while one of this app's notification listeners is running (bound by the system). */
    @SuppressWarnings("deprecation")
    public static boolean isListenerConnected(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (!context.getPackageName().equals(info.service.getPackageName())) continue;
            try {
                if (NotificationListenerService.class.isAssignableFrom(Class.forName(info.service.getClassName()))) return true;
            } catch (ClassNotFoundException ignored) {
            }
        }
        return false;
    }
}
