/*
 * Asks the user for a store rating in two ways: a dialog built by buildRatingDialog and a
 * promotional notification posted by showRatingNotification. The dialog is gated by isRatingDue,
 * which reads the stored usage count each time the dialog library evaluates it. Every button in
 * the dialog reports the user's choice to RatingAnalytics. The notification's tap, rate,
 * maybe-later and dismiss actions all reach RatingReceiver as broadcasts.
 */
package utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.fendetix.rating.RatingConfig;
import com.fendetix.rating.RatingDialog;

import org.jetbrains.annotations.NotNull;

import data.PreferencesStore;
import managers.RatingAnalytics;
import receivers.RatingReceiver;

import robj.readit.tomefree.R;

public class RatingNotifier {
    private final PreferencesStore preferences;
    private final RatingAnalytics ratingAnalytics;
    /**
     * These three counts are handed to the rating dialog builder unchanged.
     */
    private final int initialCount = 7;
    private final int secondCount = 7;
    private final int ratingCount = 10;
    /**
     * The minimum usage count; only isRatingDue reads it.
     */
    private final long ratingInterval = 10L;

    public RatingNotifier(@NotNull PreferencesStore preferences,
                          @NotNull RatingAnalytics ratingAnalytics) {
        this.preferences = preferences;
        this.ratingAnalytics = ratingAnalytics;
    }

    /**
     * Returns true once the stored usage count reaches ratingInterval: a count of 9 gives false,
     * and 10 or more gives true.
     */
    private boolean isRatingDue() {
        long launchCount = preferences.getUsageCount();
        if (launchCount < ratingInterval) return false;
        return true;
    }

    public RatingDialog buildRatingDialog(@NonNull Context context) {
        // The condition is passed as a method reference rather than a value. A fresh usage count
        // is read whenever it is checked, instead of being fixed when the dialog is built.
        return new RatingDialog.Builder(context)
                .setInitialCount(initialCount)
                .setRatingCount(ratingCount)
                .setSecondCount(secondCount)
                .setFeedbackEmail(true, "support@mail.example")
                .setRatingCondition(this::isRatingDue)
                .setRatingConfig(new RatingConfig.RatingConfigBuilder(context)
                        .setTheme(R.style.AppTheme_Dialog)
                        .setInitialRatingTitle(context.getString(R.string.rating_initial_text))
                        .setYesText(context.getString(R.string.rating_initial_positive))
                        .setNoText(context.getString(R.string.rating_initial_negative))
                        .setRatingTitle(context.getString(R.string.rating_popup_title))
                        .setRatingText(context.getString(R.string.rating_popup_message))
                        .setRateUsText(context.getString(R.string.rating_popup_positive))
                        .setNeverText(context.getString(R.string.rating_popup_never))
                        .setFeedbackTitle(context.getString(R.string.rating_feedback_title))
                        .setFeedbackText(context.getString(R.string.rating_feedback_message))
                        .setLeaveFeedbackText(context.getString(R.string.rating_feedback_positive))
                        .setFeedbackMaybeLaterText(context.getString(R.string.rating_feedback_negative))
                        .setOnInitialYes(ratingAnalytics::reportInitialWouldRecommend)
                        .setOnInitialNo(ratingAnalytics::reportInitialWouldntRecommend)
                        .setOnInitialLater(ratingAnalytics::reportInitialAskLater)
                        .setOnRateYes(ratingAnalytics::reportRatingLeft)
                        .setOnRateNever(ratingAnalytics::reportRatingNever)
                        .setOnRateMaybeLater(ratingAnalytics::reportRatingAskLater)
                        .setOnFeedbackYes(ratingAnalytics::reportFeedbackLeft)
                        .setOnFeedbackNever(ratingAnalytics::reportFeedbackNever)
                        .setOnFeedbackLater(ratingAnalytics::reportFeedbackAskLater)
                        .build()).build();
    }

    public void showRatingNotification(@NotNull Context context) {
        // Request codes 0, 1 and 2 keep the three broadcast PendingIntents separate even if their
        // intents compare as equal. Without them, FLAG_UPDATE_CURRENT on one could overwrite
        // another.
        @NotNull final PendingIntent ratePendingIntent =
                PendingIntent.getBroadcast(context, 0, RatingReceiver.getRateIntent(context), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        @NotNull final PendingIntent maybeLaterPendingIntent =
                PendingIntent.getBroadcast(context, 1, RatingReceiver.getMaybeLaterIntent(context), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        @NotNull final PendingIntent dismissPendingIntent =
                PendingIntent.getBroadcast(context, 2, RatingReceiver.getDismissIntent(context), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Tapping the body and pressing the rate action send the same broadcast. Auto-cancel
        // removes the notification on tap, and the delete intent fires when it is dismissed. The
        // marketing channel is created on demand. The fixed ID 53893 makes a repeat post replace
        // the earlier one.
        @NotNull final NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context, NotificationHelper.getMarketingChannelId(context))
                        .setAutoCancel(true)
                        .setOngoing(false)
                        .setContentIntent(ratePendingIntent)
                        .setDeleteIntent(dismissPendingIntent)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setCategory(NotificationCompat.CATEGORY_PROMO)
                        .setContentTitle(context.getString(R.string.notif_rate_title))
                        .setContentText(context.getString(R.string.notif_rate_text))
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(context.getString(R.string.notif_rate_text)))
                        .setSmallIcon(R.drawable.notify_icon)
                        .addAction(R.drawable.ic_rate_later, context.getString(R.string.maybe_later), maybeLaterPendingIntent)
                        .addAction(R.drawable.ic_rate, context.getString(R.string.rate_us), ratePendingIntent);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(53893, builder.build());
    }
}
