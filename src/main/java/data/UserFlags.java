/*
 * Reads and sets once-only notice flags in the private shared preferences file user_flags, where a
 * key never set reads as false.
 */
package data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The notices the edit screen shows once each.
 */
public class UserFlags {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("user_flags", Context.MODE_PRIVATE);
    }

    public static boolean isAccessibilityNoticeShown(Context context) {
        return prefs(context).getBoolean("accessibility_notice", false);
    }

    public static boolean isAskToReadNoticeShown(Context context) {
        return prefs(context).getBoolean("ask_to_read_notice", false);
    }

    public static boolean isVoiceReplyNoticeShown(Context context) {
        return prefs(context).getBoolean("voice_reply_notice", false);
    }

    /**
     * Writes true asynchronously through apply; notice must be one of the keys the getters read,
     * such as voice_reply_notice, to change what they return.
     */
    public static void setNoticeShown(Context context, String notice) {
        prefs(context).edit().putBoolean(notice, true).apply();
    }
}
