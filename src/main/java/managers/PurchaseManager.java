/*
 * Answers access questions by combining three sources: whether the separate pro package is
 * installed, the BillingManager's purchase state and the TrialManager's trial. hasProAccess covers
 * the first two and hasAnyAccess adds the trial. The lock icon, upgrade title and upgrade text all
 * follow from these checks; the text takes the first true case in the order installed, purchased,
 * trial, none.
 */
package managers;

import android.content.Context;
import android.content.pm.PackageManager;

import org.koin.java.KoinJavaComponent;

import io.reactivex.Single;

import robj.readit.tomefree.R;

import utils.StringProvider;

/**
 * Decides access: the pro app or a saved purchase gives pro access, a running trial gives access
 * until it ends.
 */
public final class PurchaseManager {
    private static final String PRO_PACKAGE = "robj.readit.tomepro";

    private final BillingManager billingManager;
    private final TrialManager trialManager;
    private final StringProvider stringProvider;

    public PurchaseManager(BillingManager billingManager, TrialManager trialManager, StringProvider stringProvider) {
        this.billingManager = billingManager;
        this.trialManager = trialManager;
        this.stringProvider = stringProvider;
    }

    public boolean hasAnyAccess() {
        return hasProAccess() || isTrialActive();
    }

    public boolean hasProAccess() {
        return isProInstalled() || hasPurchased();
    }

    public boolean isTrialActive() {
        return trialManager.isTrialActive();
    }

    public boolean hasPurchased() {
        return billingManager.hasPurchase();
    }

    public boolean isProInstalled() {
        try {
            // Looks the package up by name with flags 0: finding it at all means the pro app is
            // installed, and NameNotFoundException is the not-installed answer. The Context comes
            // from Koin at call time rather than from a field.
            KoinJavaComponent.get(Context.class).getPackageManager().getPackageInfo(PRO_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public int getTrialDays() {
        return (int) trialManager.getTrialDays();
    }

    /** Asks the store again; the saved purchase follows its answer. */
    public Single<Boolean> checkPurchase() {
        return billingManager.getFirstAvailablePurchase();
    }

    public int getLockIcon() {
        return hasProAccess() ? R.drawable.ic_more_upgraded : R.drawable.ic_locked;
    }

    public int getUpgradeTitle() {
        return hasProAccess() ? R.string.more_title_upgraded : R.string.more_title_upgrade;
    }

    public String getUpgradeText() {
        if (isProInstalled()) return stringProvider.getString(R.string.more_text_pro_installed);
        if (hasPurchased()) return stringProvider.getString(R.string.more_text_upgraded);
        // Only this branch puts a number into the text: the remaining trial days fill the string's
        // placeholder.
        if (isTrialActive()) return stringProvider.getFormattedString(R.string.more_text_trial, trialManager.getRemainingDays());
        return stringProvider.getString(R.string.more_text_upgrade);
    }
}
