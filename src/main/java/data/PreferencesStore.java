package data;

import android.content.Context;

import utils.PrefsHelper;

/**
 * The app's flags, kept in PrefsHelper's preferences file. Where one screen writes a flag under
 * one name and another reads it under another, both use the same key.
 */
public final class PreferencesStore {
    public static final Companion Companion = new Companion();

    private static final String KEY_LEGACY_SMS = "useLegacySms";
    private static final String KEY_GDPR_ASKED = "gdprConsentAsked";
    // setGdprConsent writes the GDPR item's switch, read back by isEnabled(MoreItem.GDPR).
    private static final String KEY_GDPR_ITEM = "itemEnabled_GDPR";
    private static final String KEY_PROFILE_TUTORIAL = "profileTutorialShown";
    private static final String KEY_INTRO = "introShown";
    private static final String KEY_USAGE = "usageCount";
    private static final String KEY_REMINDER = "reminderCount";
    private static final String KEY_SETUP = "setupCompleted";
    private static final String KEY_MIGRATION = "migrationDone";
    private static final String KEY_SERVICE = "serviceEnabled";

    private final Context context;

    public PreferencesStore(Context context) {
        this.context = context;
    }

    public static boolean useLegacySms(Context context) {
        return PrefsHelper.getBoolean(context, KEY_LEGACY_SMS);
    }

    /**
     * The contact card's first (blocked) box shows only in legacy SMS mode.
     */
    public static boolean isEnabled(Context context) {
        return useLegacySms(context);
    }

    /**
     * A More screen item's switch (items are MoreItem constants, keyed by name).
     */
    public boolean isItemEnabled(Enum<?> item) {
        return PrefsHelper.getBoolean(context, "itemEnabled_" + item.name());
    }

    public void setItemEnabled(Enum<?> item, boolean enabled) {
        PrefsHelper.putBoolean(context, "itemEnabled_" + item.name(), enabled);
    }

    public boolean isEnabled(Enum<?> item) {
        return isItemEnabled(item);
    }

    public boolean isGdprConsentAsked() {
        return PrefsHelper.getBoolean(context, KEY_GDPR_ASKED);
    }

    public void setGdprConsent(boolean given) {
        PrefsHelper.putBoolean(context, KEY_GDPR_ITEM, given);
        PrefsHelper.putBoolean(context, KEY_GDPR_ASKED, true);
    }

    public void setProfileTutorialShown(boolean shown) {
        PrefsHelper.putBoolean(context, KEY_PROFILE_TUTORIAL, shown);
    }

    public boolean isEmptyStateDismissed() {
        return PrefsHelper.getBoolean(context, KEY_PROFILE_TUTORIAL);
    }

    public void setIntroShown(boolean shown) {
        PrefsHelper.putBoolean(context, KEY_INTRO, shown);
    }

    public boolean isIntroCompleted() {
        return PrefsHelper.getBoolean(context, KEY_INTRO);
    }

    /**
     * How many times reading has started; the rating prompt is due from 10.
     */
    public long getUsageCount() {
        return PrefsHelper.getInt(context, KEY_USAGE);
    }

    public void onReadStarted() {
        PrefsHelper.putInt(context, KEY_USAGE, PrefsHelper.getInt(context, KEY_USAGE) + 1);
    }

    public int getReminderCount() {
        return PrefsHelper.getInt(context, KEY_REMINDER);
    }

    public boolean isSetupCompleted() {
        return PrefsHelper.getBoolean(context, KEY_SETUP);
    }

    public void setSetupCompleted(boolean completed) {
        PrefsHelper.putBoolean(context, KEY_SETUP, completed);
    }

    public boolean isMigrationDone() {
        return PrefsHelper.getBoolean(context, KEY_MIGRATION);
    }

    public void setMigrationDone(boolean done) {
        PrefsHelper.putBoolean(context, KEY_MIGRATION, done);
    }

    public boolean isServiceEnabled() {
        return PrefsHelper.getBoolean(context, KEY_SERVICE);
    }

    public void setServiceEnabled(boolean enabled) {
        PrefsHelper.putBoolean(context, KEY_SERVICE, enabled);
    }

    public static final class Companion {
        public boolean useLegacySms(Context context) {
            return PreferencesStore.useLegacySms(context);
        }
    }
}
