/*
 * Builds and posts the app's notifications: a one-off prompt when the recognizer is missing, and
 * the ongoing status notification for the active profile, which can also be cancelled.
 * showPersistentNotification is the main path. It starts from createBaseBuilder, adds a sub-text
 * from the privacy flags and the Do Not Disturb label from getDoNotDisturbLabel, and adds the
 * action buttons from addNotificationActions unless the profile hides the icon. It then posts
 * under id 1555, the same id cancelNotification removes. Last, it checks the notification listener
 * whenever the app list stored in AppDataManager is non-empty.
 */
package utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.fendetix.notifications.utils.NotificationListenerUtils;
import com.fendetix.common.util.NotificationUtils;
import com.fendetix.radicallyreusable.base.utils.VersionUtils;

import data.AppDataManager;

import java.util.List;

import managers.ConnectionProfileManager;

import models.Profile;

import robj.readit.tomefree.R;

import services.NotificationListener;
import services.ReceiverService;

import ui.home.HomeActivity;

public class NotificationHelper2 {
    /**
     * Posts an info-channel notification whose body repeats in BigTextStyle so the full text shows
     * when expanded; tapping it opens a Play Store page in a browser or store app.
     */
    public static void showRecognizerNotInstalledNotification(Context ctx) {
        final NotificationCompat.Builder builder = new NotificationCompat
                .Builder(ctx, NotificationHelper.getInfoChannelId(ctx))
                .setSmallIcon(R.drawable.notify_icon)
                .setContentTitle(ctx.getString(R.string.recognizer_not_installed))
                .setContentText(ctx.getString(R.string.recognizer_not_installed_text))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(ctx.getString(R.string.recognizer_not_installed_text)))
                .setTicker(ctx.getString(R.string.recognizer_not_installed));

        // Opens the Play Store page of the Google app
        final Intent intent = new Intent(Intent.ACTION_VIEW , Uri.parse ("https://play.google.com/store/apps/details?id=com.google.android.googlequicksearchbox"));
        // NEW_TASK is needed because the activity is started from a context that may not be an
        // activity; NO_HISTORY keeps the store page out of the back stack once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

        // FLAG_ONE_SHOT lets the tap fire only once; request code 0 means a repeat call reuses the
        // same PendingIntent slot.
        final PendingIntent pendingIntent = PendingIntent.getActivity(ctx, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(pendingIntent);


        final NotificationManager notificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        // A fixed id, so posting again replaces the earlier notice instead of stacking a second
        // one.
        notificationManager.notify(92821, builder.build());
    }

    /**
     * Every builder from here is ongoing, so the user can't swipe it away, and low priority in the
     * service category; the content text is the profile_running string formatted with the given
     * profile text.
     */
    private static NotificationCompat.Builder createBaseBuilder(Context ctx, String content) {
        String channel = NotificationHelper.getActiveChannelId(ctx);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(ctx, channel)
                        .setSmallIcon(R.drawable.notify_icon)
                        .setContentTitle(ctx.getString(R.string.app_name))
                        .setContentText(ctx.getString(R.string.profile_running, content))
                        .setTicker(ctx.getString(R.string.is_running))
                        .setOngoing(true);

        mBuilder.setPriority(NotificationCompat.PRIORITY_LOW)
                .setCategory(NotificationCompat.CATEGORY_SERVICE);

        return mBuilder;
    }

    /**
     * Maps an interruption filter to a label; any filter not listed, such as
     * INTERRUPTION_FILTER_ALL, gives an empty string, which the caller checks before adding a
     * separator.
     */
    private static String getDoNotDisturbLabel(Context ctx, int filter) {
        switch (filter) {
            case NotificationManager.INTERRUPTION_FILTER_ALARMS:
                return ctx.getString(R.string.alarms_only_mode);
            case NotificationManager.INTERRUPTION_FILTER_NONE:
                return ctx.getString(R.string.no_interruption_mode);
            case NotificationManager.INTERRUPTION_FILTER_PRIORITY:
                // The priority filter is labelled as DND mode where VersionUtils reports DND
                // support, and as priority mode otherwise.
                return ctx.getString(VersionUtils.isDndSupported() ? R.string.dnd_mode : R.string.priority_mode);
            default: return "";
        }
    }

    /**
     * Adds a tap target that opens HomeActivity plus up to three buttons, each a PendingIntent
     * that sends ReceiverService an action string: NOT_NOW always, PRIVACY_MODE only when allowed,
     * and VOICE_REPLY only when the manager offers it.
     */
    private static void addNotificationActions(ConnectionProfileManager profileManager,
                                               Context ctx,
                                               NotificationCompat.Builder mBuilder) {
        final Intent intent = new Intent(ctx, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        final PendingIntent pendingIntent = PendingIntent.getActivity(ctx, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        mBuilder.setContentIntent(pendingIntent);

        final Intent notNowIntent = new Intent(ctx, ReceiverService.class);
        notNowIntent.setAction("NOT_NOW");

        intent.putExtra("NOT_NOW", true);

        // The request code is the current time in milliseconds truncated to an int, so each call
        // gets a fresh code; FLAG_ONE_SHOT lets the button work once per posting.
        final PendingIntent notNowServiceIntent = PendingIntent.getService(ctx, (int)System.currentTimeMillis(), notNowIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        mBuilder.addAction(R.drawable.ic_notif_close, ctx.getString(R.string.action_not_now), notNowServiceIntent);

        final Intent privacyModeIntent = new Intent(ctx, ReceiverService.class);
        privacyModeIntent.setAction("PRIVACY_MODE");

        intent.putExtra("PRIVACY_MODE", true);

        final PendingIntent privacyModeServiceIntent = PendingIntent.getService(ctx, (int)System.currentTimeMillis(), privacyModeIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        // The privacy button shows only when the active profile is not already in privacy mode and
        // the manager is not forced.
        if (!profileManager.getActiveProfile().isPrivacyMode() && !profileManager.isForced()) {
            mBuilder.addAction(R.drawable.ic_notif_privacy,
                    ctx.getString(R.string.enter_privacy_mode),
                    privacyModeServiceIntent);
        }

        if (profileManager.canOfferVoiceReply()) {
            final Intent voiceReplyIntent = new Intent(ctx, ReceiverService.class);
            voiceReplyIntent.setAction("VOICE_REPLY");

            intent.putExtra("VOICE_REPLY", true);

            // Unlike the other two buttons, this one uses FLAG_UPDATE_CURRENT rather than
            // ONE_SHOT, so it can be tapped repeatedly while the notification stays up.
            PendingIntent voiceServicePendingIntent =
                    PendingIntent.getService(ctx,
                            (int) System.currentTimeMillis(),
                            voiceReplyIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            // When isToggled is true, voice reply is treated as paused, so the button offers
            // re-enabling with the enable icon; otherwise it offers disabling.
            boolean voiceReplyPaused = profileManager.isToggled();

            mBuilder.addAction(voiceReplyPaused
                            ? R.drawable.ic_notif_voice_enable
                            : R.drawable.ic_notif_voice_disable,
                    ctx.getString(voiceReplyPaused
                            ? R.string.temp_reenable_voice_reply
                            : R.string.temp_disable_voice_reply),
                    voiceServicePendingIntent);
        }
    }

    /**
     * Must run with a non-null profile and a manager that has an active profile when icons are
     * shown; the call blocks on the app list read near its end.
     */
    public static void showPersistentNotification(ConnectionProfileManager profileManager,
                                                  Context ctx,
                                                  Profile profile,
                                                  StringProvider stringProvider,
                                                  boolean globalPrivacyMode,
                                                  int interruptionFilter) {

        NotificationCompat.Builder mBuilder = createBaseBuilder(ctx, profile.getNotificationText(ctx, stringProvider));

        // Privacy shows if either the global flag or the profile's own flag is set.
        boolean inPrivacyMode = globalPrivacyMode || profile.isPrivacyMode();
        if (inPrivacyMode) {
            mBuilder.setSubText(ctx.getString(R.string.global_privacy_mode));
        }

        // The DnD sub-text replaces the privacy-only one. For example, with the alarms filter and
        // privacy on, it becomes "<alarms label>, <privacy label>"; if the filter's label is
        // empty, only the privacy label remains.
        if (!profile.isIgnoreDnd() && NotificationUtils.isInterruptionFilterActive(interruptionFilter)) {
            String dnd = getDoNotDisturbLabel(ctx, interruptionFilter);
            if (inPrivacyMode) {
                dnd += (TextUtils.isEmpty(dnd) ? "" : ", ") + ctx.getString(R.string.global_privacy_mode);
            }

            mBuilder.setSubText(dnd);
        }

        boolean hideIcon = profile.isHideIcon();

        // With the icon hidden, no actions are added and an empty vibration pattern is set, so the
        // notification carries no buttons and no vibration.
        if (!hideIcon) {
            addNotificationActions(profileManager, ctx, mBuilder);
        } else {
            mBuilder.setPriority(NotificationCompat.PRIORITY_LOW)
                    .setVibrate(new long[]{});
        }

        final NotificationManager notificationManager =
                (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);

        // A SecurityException from posting is reported to Crashlytics rather than thrown, so the
        // listener checks below still run.
        try {
            notificationManager.notify(1555, mBuilder.build());

            if (hideIcon) {
                // With the icon hidden, every notification from this app is cancelled right after
                // posting, including the one just shown.
                notificationManager.cancelAll();
            }
        } catch (SecurityException ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }

        // The data manager comes from Koin, and blockingFirst waits on the calling thread for the
        // first emitted app list.
        AppDataManager dataMgr = org.koin.java.KoinJavaComponent.get(AppDataManager.class);
        List appApps = (List) dataMgr.getAllApps().blockingFirst();

        if (!appApps.isEmpty()) {
            // A listener that is disabled in settings takes precedence; the disconnected notice is
            // shown only when it is enabled but not running.
            if (!NotificationListenerUtils.isNotificationListenerEnabled(ctx, NotificationListener.class)) {
                NotificationHelper.showListenerDisabledNotification(ctx);
            } else if (!NotificationListenerUtils.isNotificationListenerRunning(ctx)) {
                NotificationHelper.showListenerDisconnectedNotification(ctx);
            }
        }
    }

    /**
     * Removes only the ongoing status notification, by the same 1555 id it is posted with.
     */
    public static void cancelNotification(Context ctx) {
        final NotificationManager notificationManager =
                (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.cancel(1555);
    }
}
