package com.fendetix.radicallyreusable.base.utils;

/**
 * Platform features that differ between versions.
 */
public class PlatformUtils {
    /**
     * From Lollipop on, voice search settings are reached through the system's search settings.
     */
    public static boolean shouldUseSearchSettings() {
        return VersionUtils.isLollipopOrAbove();
    }
}
