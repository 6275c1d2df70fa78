package managers;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import data.PreferencesStore;

/**
 * Handles optional reporting of Rating Dialog events
 */
public class RatingAnalytics {

    private final String initialOptionEvent = "ratingDialogInitialOptionSelected";
    private final String ratingOptionEvent = "ratingDialogRatingOptionSelected";
    private final String feedbackOptionEvent = "ratingDialogFeedbackOptionSelected";
    private final String optionKey = "optionSelected";
    private final Context context;

    public RatingAnalytics(Context context) {
        this.context = context;
    }

    public boolean isAnalyticsDisabled() { return false; }

    /**
     * Logs eventName with the option under key and the stored reminder count, then sends a second
     * "dialog_feedback" event through logEvent. Unlike logEvent, nothing here is caught, so a
     * failure reaches the caller.
     */
    private void logOptionEvent(Context context, String eventName, @Nullable String key, @Nullable String option) {

        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();

        // Both key and option must be non-empty; otherwise the bundle carries only reminderCount.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(option)) {
            bundle.putString(key, option);
        }
        PreferencesStore preferencesStore = org.koin.java.KoinJavaComponent.get(PreferencesStore.class);
        int reminderCount = preferencesStore.getReminderCount();
        // Sent as a string, so a count of 3 becomes "3".
        bundle.putString("reminderCount", String.valueOf(reminderCount));
        analytics.logEvent(eventName, bundle);
        // option is null for ratingDialogShown; logEvent then sends no "event" parameter.
        logEvent(context, "dialog_feedback", option);
    }

    /**
     * Shows analytics event for display of RatingDialog
     */
    public void reportRatingDialogShown() {
        logOptionEvent(context, "ratingDialogShown", null, null);
    }

    /**
     * Logs an event to Analytics
     */
    public void logEvent(Context context, String eventName, String eventType) {
        // A null context or empty name is dropped silently. Any exception below is printed and
        // recorded to Crashlytics, never rethrown.
        if (context == null || TextUtils.isEmpty(eventName)) {
            return;
        }
        try {
           FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
           Bundle bundle = new Bundle();
           if (!TextUtils.isEmpty(eventType)) {
               bundle.putString("event", eventType);
           }
            analytics.logEvent(eventName, bundle);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Enables/disables analytics logging
     */
    public void setAnalyticsEnabled(boolean enabled) {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
        // isAnalyticsDisabled always returns false, so collection follows the enabled argument.
        analytics.setAnalyticsCollectionEnabled(!isAnalyticsDisabled() && enabled);
    }

    /**
     * Shows analytics event for wouldn't recommend option on Rating Dialog
     */
    public void reportInitialWouldntRecommend() {
        logOptionEvent(context, initialOptionEvent, optionKey,"initialWouldntRecommend");
    }


    /**
     * Shows analytics event for would recommend option on Rating Dialog
     */
    public void reportInitialWouldRecommend() {
        logOptionEvent(context, initialOptionEvent, optionKey,"initialWouldRecommend");
    }

    /**
     * Shows analytics event for ask later option on Rating Dialog
     */
    public void reportInitialAskLater() {
        logOptionEvent(context, initialOptionEvent, optionKey,"initialAskLater");
    }

    /**
     * Shows analytics event for ask later option on rating page
     */
    public void reportRatingAskLater() {
        logOptionEvent(context, ratingOptionEvent, optionKey,"ratingAskLater");
    }

    /**
     * Shows analytics event for rating left option on rating page
     */
    public void reportRatingLeft() {
        logOptionEvent(context, ratingOptionEvent, optionKey,"ratingLeft");
    }

    /**
     * Shows analytics event for no will not rate option on rating page
     */
    public void reportRatingNever() {
        logOptionEvent(context, ratingOptionEvent, optionKey,"ratingNever");
    }

    /**
     * Shows analytics event for new feedback left option on feedback page
     */
    public void reportFeedbackLeft() {
        logOptionEvent(context, feedbackOptionEvent, optionKey,"feedbackLeft");
    }

    /**
     * Shows analytics event for feedback ask later option on feedback page
     */
    public void reportFeedbackAskLater() {
        logOptionEvent(context, feedbackOptionEvent, optionKey,"feedbackAskLater");
    }

    /**
     * Shows analytics event for feedback will never option on feedback page
     */
    public void reportFeedbackNever() {
        logOptionEvent(context, feedbackOptionEvent, optionKey,"feedbackNever");
    }


}
