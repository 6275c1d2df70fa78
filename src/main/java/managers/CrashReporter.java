/*
 * A thin wrapper over FirebaseCrashlytics that records exceptions on the shared instance.
 * Collection is enabled only when the caller asks for it and isCrashlyticsDisabled returns false,
 * which it always does here.
 */
package managers;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Handles reporting of crashes
 */
public final class CrashReporter {

    public CrashReporter() {
    }

    public final void logException(Throwable e) {
        FirebaseCrashlytics.getInstance().recordException(e);
    }

    public final boolean isCrashlyticsDisabled() { return false; }

    /**
     * Sets enablement status for crash reporting
     */
    public final void setCrashlyticsEnabled(boolean enabled) {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(!isCrashlyticsDisabled() && enabled);
    }
}
