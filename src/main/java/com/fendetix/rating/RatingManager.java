package com.fendetix.rating;

import android.content.Context;

/**
 * The stored rating state: launches counted since the last prompt, and whether the user rated,
 * gave feedback, declined for good or asked to be reminded later.
 */
public class RatingManager {

    private static final String KEY_LAUNCHES = "launches";
    private static final String KEY_REMIND_LATER = "remind_later";
    private static final String KEY_DONE = "done";

    /**
     * Counts this launch and tells whether the prompt is due: never after rating, feedback or
     * "never"; otherwise once the launches reach the first count (or, after "later", the second
     * count) and the app's own rule holds.
     */
    static boolean shouldShow(Context context, int initialCount, int secondCount, Rule rule) {
        if (RatingPrefs.getBoolean2(context, KEY_DONE)) {
            return false;
        }
        int launches = RatingPrefs.getInt2(context, KEY_LAUNCHES) + 1;
        RatingPrefs.putInt(context, KEY_LAUNCHES, launches);

        int needed = RatingPrefs.getBoolean2(context, KEY_REMIND_LATER) ? secondCount : initialCount;
        return launches >= needed && (rule == null || rule.isRuleMet());
    }

    public static void neverShowAgain(Context context) {
        RatingPrefs.putBoolean(context, KEY_DONE, true);
    }

    public static void remindLater(Context context) {
        RatingPrefs.putBoolean(context, KEY_REMIND_LATER, true);
        RatingPrefs.putInt(context, KEY_LAUNCHES, 0);
    }

    public static void markFeedbackGiven(Context context) {
        RatingPrefs.putBoolean(context, KEY_DONE, true);
    }

    public static void markRated(Context context) {
        RatingPrefs.putBoolean(context, KEY_DONE, true);
    }
}
