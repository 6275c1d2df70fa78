package com.fendetix.radicallyreusable.base.utils;

import android.content.Intent;
import android.net.Uri;

/**
 * Intents for links.
 */
public class IntentUtils {
    /**
     * Opens the link in whatever app handles it, as a new task.
     */
    public static Intent getLinkIntent(String link) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
