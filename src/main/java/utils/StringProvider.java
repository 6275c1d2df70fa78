/*
 * Supplies UI strings, letting a remote config value keyed by a resource's entry name override the
 * bundled string resource for plain strings. Formatted strings are read from resources only.
 */
package utils;

import android.content.Context;
import android.content.res.Resources;

import java.util.Arrays;
import java.util.Locale;

import managers.RemoteConfigManager;

public final class StringProvider {
    private final RemoteConfigManager remoteConfigManager;
    private final Resources resources;

    public StringProvider(Context context, RemoteConfigManager remoteConfigManager) {
        this.remoteConfigManager = remoteConfigManager;
        Resources resources = context.getResources();
        this.resources = resources;
    }

    /**
     * The key is the resource's entry name, so string resource and remote parameter share a name;
     * formatting happens only when arguments are given and a value was found, using the default
     * locale.
     */
    private final String getRemoteString(int resourceId, Object... formatArgs) {
        String resourceEntryName = this.resources.getResourceEntryName(resourceId);
        RemoteConfigManager remoteConfigManager = this.remoteConfigManager;
        String value = remoteConfigManager.getString(resourceEntryName);
        if (value != null && (!(formatArgs.length == 0))) {
            Locale locale = Locale.getDefault();
            value = String.format(locale, value, Arrays.copyOf(new Object[]{formatArgs}, 1));
        }
        return value;
    }

    /**
     * A remote value, when present, replaces the resource text; a null result from remote config
     * falls back to the packaged resource.
     */
    public final String getString(int resourceId) {
        String remoteString = getRemoteString(resourceId, new Object[0]);
        if (remoteString == null) {
            remoteString = this.resources.getString(resourceId);
        }
        return remoteString;
    }

    /**
     * Reads and formats the string from local resources only, with no remote override.
     */
    public final String getFormattedString(int resId, Object... formatArgs) {
        Resources resources = this.resources;
        Object[] copyOf = Arrays.copyOf(formatArgs, formatArgs.length);
        String string = resources.getString(resId, copyOf);
        return string;
    }
}
