/*
 * Offers static getters and setters for text-to-speech and popup settings, and passes each call to
 * one SpeechSettingsStore. That store reads and writes through PrefsHelper and applies defaults
 * when a stored number is not positive or a locale part is empty. There are two separate locale
 * settings: the speech locale, kept as a language and country pair, and the voice language, kept
 * as a language tag.
 */
package data;

import android.content.Context;
import android.text.TextUtils;

import com.fendetix.simplechangelog.ui.ChangelogManager;

import java.util.Locale;

import models.VoiceEngine;

import utils.PrefsHelper;

/**
 * Static accessor class to the app's Text-To-Speech settings.
 */
public final class SpeechSettings {
    /**
     * The only store instance, since the store's constructor is private.
     */
    public static final SpeechSettingsStore store = new SpeechSettingsStore();

    public static int getSpeechVolume(Context context) {
        return store.getSpeechVolume(context);
    }

    public static boolean isDontShowWearAgain(Context context) {
        return store.isDontShowWearAgain(context);
    }

    public static void setDontShowWearAgain(Context context, boolean dontShowAgain) {
        store.setDontShowWearAgain(context, dontShowAgain);
    }

    public static void setSpeechVolume(Context context, int volume) {
        store.setSpeechVolume(context, volume);
    }

    public static boolean isVoiceDataPopupShown(Context context) {
        return store.isVoiceDataPopupShown(context);
    }

    public static void setVoiceDataPopupShown(Context context, boolean shown) {
        store.setVoiceDataPopupShown(context, shown);
    }

    public static boolean isVoiceBtPopupShown(Context context) {
        return store.isVoiceBtPopupShown(context);
    }

    public static void setVoiceBtPopupShown(Context context, boolean shown) {
        store.setVoiceBtPopupShown(context, shown);
    }

    public static void setSpeechLocale(Context context, Locale locale) {
        store.setSpeechLocale(context, locale);
    }

    public static Locale getSpeechLocale(Context context) {
        return store.getSpeechLocale(context);
    }

    public static Locale getVoiceLocale(Context context) {
        return store.getVoiceLocale(context);
    }

    public static String getVoiceLanguageTag(Context context) {
        return store.getVoiceLanguageTag(context);
    }

    /**
     * Saved as a language tag, so the country stays with the language.
     */
    public static void setVoiceLanguage(Context context, Locale locale) {
        store.setVoiceLanguage(context, locale);
    }

    public static VoiceEngine getVoiceEngine(Context context) {
        return store.getVoiceEngine(context);
    }

    public static void setVoiceEngine(Context context, VoiceEngine engine) {
        store.setVoiceEngine(context, engine);
    }

    public static int getSpeechPitch(Context context) {
        return store.getSpeechPitch(context);
    }

    public static void setSpeechPitch(Context context, int pitch) {
        store.setSpeechPitch(context, pitch);
    }

    public static boolean isOldInstall(Context context) {
        return store.isOldInstall(context);
    }

    public static void setInstallBuildNo(Context context, int build) {
        store.setInstallBuildNo(context, build);
    }

    public static int getSpeechRate(Context context) {
        return store.getSpeechRate(context);
    }

    public static void setSpeechRate(Context context, int speed) {
        store.setSpeechRate(context, speed);
    }

    /**
     * Holds the preference keys and the default rules for each setting.
     */
    public static final class SpeechSettingsStore {
        public final Locale getVoiceLocale(Context context) {
            String voiceLanguage = PrefsHelper.getString(context, "voiceLanguageKey");
            Locale locale;
            // An empty or missing value gives the device default locale. A saved "en-GB" gives
            // Locale("en", "GB"), a saved "en" Locale("en") with no country.
            if (!TextUtils.isEmpty((CharSequence) voiceLanguage)) {
                locale = Locale.forLanguageTag(voiceLanguage);
            } else {
                locale = Locale.getDefault();
            }

            return locale;
        }

        public final int getSpeechVolume(Context context) {
            int volume = PrefsHelper.getInt(context, "speechVolume");
            // Any stored value of 0 or below reads back as 100, so saving 0 returns 100 and saving
            // 40 returns 40.
            return volume > 0 ? volume : 100;
        }

        public final void setInstallBuildNo(Context context, int version) {
            PrefsHelper.putInt(context, "installBuildNo", version);
        }

        public final String getVoiceLanguageTag(Context context) {
            Locale locale = this.getVoiceLocale(context);
            // Goes through getVoiceLocale, so with nothing saved it gives the default locale's
            // tag, such as "en-US" for a default of en_US.
            return locale.toLanguageTag();
        }

        public final void setVoiceEngine(Context context, VoiceEngine engine) {
            PrefsHelper.putInt(context, "voiceEngineId", engine.getId());
        }

        public final void setVoiceDataPopupShown(Context context, boolean shown) {
            PrefsHelper.putBoolean(context, "voiceDataPopupShown", shown);
        }

        public final boolean isVoiceBtPopupShown(Context context) {
            return PrefsHelper.getBoolean(context, "voiceBtPopupShown");
        }

        public final VoiceEngine getVoiceEngine(Context context) {
            // The engine is stored by its id; fall back to Google when none is saved
            int engineId = PrefsHelper.getInt(context, "voiceEngineId");
            VoiceEngine engine;
            // Any id of 0 or more goes through VoiceEngine.fromId; only a negative stored value
            // gives GOOGLE.
            if (engineId >= 0) {
                engine = VoiceEngine.fromId(engineId);
            } else {
                engine = VoiceEngine.GOOGLE;
            }

            return engine;
        }

        public final int getSpeechPitch(Context context) {
            int pitch = PrefsHelper.getInt(context, "speechPitch");
            // Pitch falls back to 5 whenever the stored value is 0 or below.
            return pitch > 0 ? pitch : 5;
        }

        public final void setDontShowWearAgain(Context context, boolean dontShowWearAgain) {
            PrefsHelper.putBoolean(context, "dontShowWearAgain", dontShowWearAgain);
        }

        public final boolean isOldInstall(Context context) {
            // True only when installBuildNo was never saved and the version code is at most 131;
            // e.g. version 120 with no key gives true, and any call to setInstallBuildNo makes it
            // false from then on.
            return !this.hasInstallBuildNo(context) && ChangelogManager.getVersionCode(context) <= 131;
        }

        public final void setSpeechVolume(Context context, int volume) {
            PrefsHelper.putInt(context, "speechVolume", volume);
        }

        public final boolean isVoiceDataPopupShown(Context context) {
            return PrefsHelper.getBoolean(context, "voiceDataPopupShown");
        }

        public final void setSpeechPitch(Context context, int pitch) {
            PrefsHelper.putInt(context, "speechPitch", pitch);
        }

        public final void setVoiceBtPopupShown(Context context, boolean shown) {
            PrefsHelper.putBoolean(context, "voiceBtPopupShown", shown);
        }

        public final Locale getSpeechLocale(Context context) {
            String language = PrefsHelper.getString(context, "speechLanguage");
            String country = PrefsHelper.getString(context, "speechCountry");
            boolean hasLang = !TextUtils.isEmpty((CharSequence) language);
            boolean hasCountry = !TextUtils.isEmpty((CharSequence) country);
            Locale locale;
            // Both parts are required: a saved language "fr" with an empty country gives the
            // default locale, not French.
            if (!hasLang || !hasCountry) {
                locale = Locale.getDefault();
            } else {
                locale = new Locale(language, country);
            }

            return locale;
        }

        public final int getSpeechRate(Context context) {
            int speed = PrefsHelper.getInt(context, "speechRate");
            // Rate falls back to 5 on any stored value of 0 or below, like pitch.
            return speed > 0 ? speed : 5;
        }

        public final void setVoiceLanguage(Context context, Locale locale) {
            PrefsHelper.putString(context, "voiceLanguageKey", locale.toLanguageTag());
        }

        public final void setSpeechLocale(Context context, Locale locale) {
            // Only language and country are kept, so script and variant are lost, and Locale("fr")
            // saves an empty country that reads back as the default locale.
            String language = locale.getLanguage();
            String country = locale.getCountry();
            PrefsHelper.putString(context, "speechLanguage", language);
            PrefsHelper.putString(context, "speechCountry", country);
        }

        public final boolean hasInstallBuildNo(Context context) {
            // Tests whether the key exists, not its value, so a stored 0 still counts as present.
            return PrefsHelper.getPrefs(context).contains("installBuildNo");
        }

        public final void setSpeechRate(Context context, int speed) {
            PrefsHelper.putInt(context, "speechRate", speed);
        }

        public final boolean isDontShowWearAgain(Context context) {
            return PrefsHelper.getBoolean(context, "dontShowWearAgain");
        }

        private SpeechSettingsStore() {
        }
    }
}
