/*
 * Keeps one free trial window in SharedPreferences as a start time and a length, both in
 * milliseconds. startTrial records them only when not yet set, taking the day count from remote
 * config. Remaining days, length in days and whether the trial runs are all derived from these
 * values and the current clock.
 */
package managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public final class TrialManager {
    private static String PREFS_NAME = "example.readit.tomefreed";

    private static final String TRIAL_START_DATE = "TRIAL_START_DATE";
    private static final String TRIAL_LENGTH = "TRIAL_LENGTH";

    private final RemoteConfigManager remoteConfig;
    private final String tag;
    private final SharedPreferences prefs;

    public TrialManager(Context context, RemoteConfigManager remoteConfig) {
        this.remoteConfig = remoteConfig;
        tag = TrialManager.class.getSimpleName();
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private void setTrialStart(long time) {
        prefs.edit().putLong(TRIAL_START_DATE, time).apply();
    }

    private void setTrialLength(long days) {
        // Stored in milliseconds; the product is computed in long, e.g. 7 days gives 604,800,000.
        prefs.edit().putLong(TRIAL_LENGTH, days * 24 * 60 * 60 * 1000).apply();
    }

    private long getTrialStart() {
        return prefs.getLong(TRIAL_START_DATE, 0);
    }

    private long getTrialLength() {
        return prefs.getLong(TRIAL_LENGTH, 0);
    }

    private boolean isTrialSet() {
        // A zero default means unset, so a remote config of 0 days leaves the trial unset and
        // startTrial will record it again on its next call.
        return getTrialLength() > 0 && getTrialStart() > 0;
    }

    public void startTrial() {
        if (!isTrialSet()) {
            setTrialStart(getCurrentTime());
            setTrialLength(remoteConfig.getTrialDays());
            Log.d(tag, "Starting trial..");
        } else Log.d(tag, "Trial already started..");
    }

    public int getRemainingDays() {
        if (!isTrialActive()) return 0;
        long trialUsed = getCurrentTime() - getTrialStart();
        // Rounds a partial day up, e.g. 1.5 days left reports 2.
        return (int) Math.ceil((getTrialLength() - trialUsed) / (24.0 * 60 * 60 * 1000));
    }

    public long getTrialDays() {
        long length = getTrialLength();
        // Integer division drops any partial day.
        return length > 0 ? length / (24 * 60 * 60 * 1000) : 0;
    }

    public boolean isTrialActive() {
        return isTrialSet() && getCurrentTime() - getTrialStart() < getTrialLength();
    }

    /**
     * All trial time math reads the clock through this method.
     */
    public long getCurrentTime() {
        return System.currentTimeMillis();
    }
}
