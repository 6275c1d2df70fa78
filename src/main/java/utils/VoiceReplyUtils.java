/*
 * Static wrappers over PurchaseManager, looked up from Koin on each call: available means any
 * access, including a trial, while unlocked requires pro access.
 */
package utils;

import android.content.Context;

import managers.PurchaseManager;

import org.koin.java.KoinJavaComponent;

/**
 * Voice reply's access: any access (trial or purchase) makes it available.
 */
public class VoiceReplyUtils {
    private static PurchaseManager purchases() {
        return KoinJavaComponent.get(PurchaseManager.class);
    }

    /**
     * True during a trial as well as after a purchase.
     */
    public static boolean isVoiceReplyAvailable(Context context) {
        return purchases().hasAnyAccess();
    }

    /**
     * Stricter than isVoiceReplyAvailable: a trial alone does not count.
     */
    public static boolean isVoiceReplyUnlocked(Context context) {
        return purchases().hasProAccess();
    }

    public static boolean isTrialActive(Context context) {
        return purchases().isTrialActive();
    }
}
