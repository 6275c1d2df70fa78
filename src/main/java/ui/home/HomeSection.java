/*
 * Lists the home screen's sections in display order, each with a default icon, title and
 * description resource. The getters resolve text through a Koin StringProvider on every call and
 * adjust it to current state. UPGRADE takes its icon, title and text from PurchaseManager.
 * SMS_CALLS switches to legacy wording when legacy SMS is in use. APPS describes the trial or
 * expired state for users without pro access.
 */
package ui.home;

import android.content.Context;

import androidx.annotation.StringRes;

import data.PreferencesStore;

import managers.PurchaseManager;

import robj.readit.tomefree.R;

import utils.StringProvider;

public enum HomeSection implements HomeItem {

    PROFILES(R.drawable.ic_home_profile, R.string.home_title_devices, R.string.home_text_devices),
    APPS(R.drawable.ic_apps, R.string.home_title_apps, R.string.home_text_apps),
    SMS_CALLS(R.drawable.ic_contacts, R.string.home_title_contacts, R.string.home_text_contacts),
    TRANSLATIONS(R.drawable.ic_translation, R.string.home_title_translations, R.string.home_text_translations),
    SPEECH_VOICE(R.drawable.ic_calls_checked, R.string.home_title_speech, R.string.home_text_speech),
    UPGRADE(R.drawable.ic_locked, R.string.more_title_upgrade, R.string.more_text_upgrade),
    MORE(R.drawable.ic_info, R.string.home_title_more, R.string.home_text_more),
    ;

    private final int iconRes;
    private final int titleRes;
    private final int descRes;
    private final StringProvider resources;
    private final PurchaseManager purchaseManager;

    /**
     * These Koin lookups run when the enum class initialises, so Koin must be started before any
     * HomeSection is first used.
     */
    private HomeSection(int iconRes, int titleRes, int descRes) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.descRes = descRes;

        this.resources = org.koin.java.KoinJavaComponent.get(StringProvider.class);
        this.purchaseManager = org.koin.java.KoinJavaComponent.get(PurchaseManager.class);
    }

    public int getIconRes() {
        switch (this) {
            case UPGRADE: return this.purchaseManager.getLockIcon();
            default: return this.iconRes;
        }
    }

    public String getTitle() {
        @StringRes int title;
        switch (this) {
            case UPGRADE: title = this.purchaseManager.getUpgradeTitle(); break;
            // Without legacy SMS, this case falls through to default and uses titleRes.
            case SMS_CALLS:
                if (PreferencesStore.Companion.useLegacySms(org.koin.java.KoinJavaComponent.get(Context.class))) {
                    title = R.string.home_title_contacts_legacy;
                    break;
                }
            default: title = this.titleRes; break;
        }
        // The title is resolved when read, not cached, so rebinding a row picks up changed
        // purchase or SMS settings.
        return this.resources.getString(title);
    }

    public String getDescription() {
        switch (this) {
            case UPGRADE: return this.purchaseManager.getUpgradeText();
            case APPS: {
                if (!this.purchaseManager.hasProAccess()) {
                    return this.purchaseManager.isTrialActive()
                        ? this.resources.getString(R.string.home_text_apps_trial)
                        : this.resources.getString(R.string.home_text_apps_expired);
                }
                // With pro access, APPS leaves the switch and uses its default descRes.
                break;
            }
            case SMS_CALLS: {
                if (PreferencesStore.Companion.useLegacySms(org.koin.java.KoinJavaComponent.get(Context.class))) {
                    return this.resources.getString(R.string.home_text_contacts_legacy);
                }
                break;
            }
        }

        return this.resources.getString(this.descRes);
    }
}
