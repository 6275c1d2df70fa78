package models;

import android.content.Context;

import data.SpeechSettings;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.koin.java.KoinJavaComponent;

import utils.PrefsHelper;

/**
 * The other version's preferences, used by its screens: tutorial and changelog flags, the chosen
 * Bluetooth devices, and the speech locales (kept by SpeechSettings). All in PrefsHelper's file.
 */
public final class Prefs {
    private final Context context;

    private Prefs(Context context) {
        this.context = context;
    }

    public static Prefs getInstance() {
        return new Prefs(KoinJavaComponent.get(Context.class));
    }

    public boolean isPurchaseTutorialShown() {
        return PrefsHelper.getBoolean(context, "purchaseTutorialShown");
    }

    public void setPurchaseTutorialShown(boolean shown) {
        PrefsHelper.putBoolean(context, "purchaseTutorialShown", shown);
    }

    public void setBasicTutorialShown(boolean shown) {
        PrefsHelper.putBoolean(context, "basicTutorialShown", shown);
    }

    public void setLastChangelogShown(int versionCode) {
        PrefsHelper.putInt(context, "lastChangelogShown", versionCode);
    }

    /** Addresses of the Bluetooth devices to read on, and "All Bluetooth" for any device. */
    public Set<String> getBluetoothDevices() {
        return new HashSet<>(PrefsHelper.getPrefs(context).getStringSet("bluetoothDevices", new HashSet<String>()));
    }

    public Locale getSpeechLocale() {
        return SpeechSettings.getSpeechLocale(context);
    }

    public Locale getVoiceLocale() {
        return SpeechSettings.getVoiceLocale(context);
    }
}
