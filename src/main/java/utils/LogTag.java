/*
 * Holds one log tag, the simple name of NotificationLogger, computed once at class load.
 */
package utils;

import kotlin.jvm.internal.Reflection;

public final class LogTag {

    private static final String tag = Reflection.getOrCreateKotlinClass(NotificationLogger.class).getSimpleName();

    public static final String getTag() {
        return tag;
    }
}
