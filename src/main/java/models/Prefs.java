/*
 * Writes a few one-off flags through PrefsHelper: two tutorial-shown booleans and the version code
 * of the last changelog shown. getInstance builds a new wrapper around the Koin-provided Context
 * on each call, so an instance holds nothing beyond that Context.
 */
package models;

import android.content.Context;

import org.koin.java.KoinJavaComponent;

import utils.PrefsHelper;

/**
 * The other version's preferences, used by its screens: tutorial and changelog flags. All in
 * PrefsHelper's file.
 */
public final class Prefs {
    private final Context context;

    private Prefs(Context context) {
        this.context = context;
    }

    public static Prefs getInstance() {
        return new Prefs(KoinJavaComponent.get(Context.class));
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
}
