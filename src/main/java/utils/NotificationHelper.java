package utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.UiThread;
import androidx.core.app.NotificationCompat;

import com.fendetix.radicallyreusable.base.utils.VersionUtils;

import org.jetbrains.annotations.NotNull;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import robj.readit.tomefree.R;

import ui.HideNotifDialogActivity;
import ui.home.HomeActivity;

/**
 * Creates the app's notification channels and shows or cancels its notifications.
 */
public class NotificationHelper {

    /**
     * List of notification channels.
     */
    public enum ChannelType {
        /**
         * Channel IDs are what the system stores. deleteObsoleteChannels removes any app channel
         * whose ID is not listed here, so changing an ID drops the old channel and its user
         * settings and creates a fresh one.
         */
        ONGOING_CHANNEL_ID("ongoing_channel_id_q", R.string.channel_ongoing, R.string.channel_ongoing_description, NotificationManager.IMPORTANCE_LOW),
        CHANNEL_ACTIVE("active_channel_q", R.string.channel_running, R.string.channel_active_description, NotificationManager.IMPORTANCE_DEFAULT),
        CHANNEL_INFO("info_channel_q", R.string.channel_info, R.string.channel_info_description, NotificationManager.IMPORTANCE_DEFAULT),
        CHANNEL_MARKETING("marketing_channel_q", R.string.channel_promo, R.string.channel_promo_description, NotificationManager.IMPORTANCE_MIN);

        /**
         * Filled once from values() when the enum is initialised, so every constant counts as
         * known with no separate registration.
         */
        private final static Set<String> CHANNEL_IDS = new HashSet<>();

        static {
            for (ChannelType type : ChannelType.values())
                CHANNEL_IDS.add(type.channelId);
        }

        @NotNull final String channelId;
        @StringRes final int titleRes;
        @StringRes final int descriptionRes;
        final int importance;

        ChannelType(
                @NotNull String channelId,
                @StringRes final int titleRes,
                @StringRes final int descriptionRes,
                final int importance) {
            this.channelId = channelId;
            this.titleRes = titleRes;
            this.descriptionRes = descriptionRes;
            this.importance = importance;
        }

        /**
         * An ID missing from this set makes deleteObsoleteChannels delete that channel.
         */
        static boolean isKnownChannelId(@NotNull String id) {
            return CHANNEL_IDS.contains(id);
        }
    }

    /**
     * Builds an ongoing notification on the info channel. Tapping it opens the system notification
     * listener settings. The caller picks the ID when posting it.
     */
    @NotNull
    private static NotificationCompat.Builder buildChannelNotification(
            @NotNull final Context context,
            @StringRes final int titleRes,
            @StringRes final int textRes) {
        @NotNull final String channelId = ensureChannel(context, ChannelType.CHANNEL_INFO);
        @NotNull final String text = context.getString(textRes);

        @NotNull final Intent notificationsActivityIntent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
        // Request code 0 with the same settings intent each time, so both listener notifications
        // share one PendingIntent, which FLAG_UPDATE_CURRENT refreshes.
        @NotNull final PendingIntent notificationsActivityPendingIntent = PendingIntent.getActivity(
                context,
                0,
                notificationsActivityIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        @NotNull final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.notify_icon)
                .setContentTitle(context.getString(titleRes))
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setContentIntent(notificationsActivityPendingIntent)
                .setOngoing(true);
        // Priority only takes effect below O. From O on, the channel importance governs.
        builder.setPriority(NotificationCompat.PRIORITY_LOW).setCategory(NotificationCompat.CATEGORY_SERVICE);
        return builder;
    }

    /**
     * Ensure the specified channel exists, creating it if necessary
     *
     * @param context the context to use to access {@link android.content.res.Resources} and
     *                {@link NotificationManager}
     * @param type    the type of notification channel to ensure
     * @return the channel ID string
     */
    @UiThread
    @Nullable
    private static String ensureChannel(
            @NotNull final Context context,
            @NotNull final ChannelType type) {
        // Below O this returns null, and callers hand that null channel ID to
        // NotificationCompat.Builder.
        if (!VersionUtils.isAtLeastOreo())
            // Channels only exist from O on
            return null;

        @NotNull final NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // An existing channel is reused as it is. Label, description and importance from the enum
        // apply only when it is first created, so changing them here does not alter a channel
        // already on the device.
        @Nullable
        NotificationChannel channel = notificationManager.getNotificationChannel(type.channelId);
        if (channel == null) {
            @NotNull final CharSequence label = context.getString(type.titleRes);
            @NotNull final String description = context.getString(type.descriptionRes);
            // Lint cannot prove that the enum field holds an IMPORTANCE_ constant.
            @SuppressLint("WrongConstant") final int importance = type.importance;
            channel = new NotificationChannel(type.channelId, label, importance);
            channel.setDescription(description);
            notificationManager.createNotificationChannel(channel);
        }
        // Equals type.channelId whether the channel was found or just created.
        return channel.getId();
    }

    /**
     * Starts the service in the foreground with the ongoing listening notification.
     */
    @SuppressWarnings("deprecation") // backwards compatibility
    @SuppressLint("NewApi")
    public static void showOngoingNotification(@NotNull final Service service) {
        // Does nothing below O, the same as ensureChannel.
        ensureChannelGroup(service);
        @NotNull final NotificationCompat.Builder builder =
                new NotificationCompat.Builder(service, ensureChannel(service, ChannelType.ONGOING_CHANNEL_ID))
                        .setSubText(service.getString(R.string.is_listening))
                        .setSmallIcon(R.drawable.notify_icon)
                        .setGroup("example.readit.tomefree")
                        .setPriority(NotificationCompat.PRIORITY_MIN)
                        .setShowWhen(false);
        if (VersionUtils.isAtLeastOreo()) {
            @NotNull final Intent action =
                    new Intent(service, HideNotifDialogActivity.class);
            action.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Current time in milliseconds cut to an int, so calls made in different milliseconds
            // get separate PendingIntents rather than one shared one.
            @SuppressLint("WrongConstant") final int code = (int) System.currentTimeMillis();
            @NotNull final PendingIntent pendingIntent = PendingIntent.getActivity(service, code, action,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            builder.addAction(R.drawable.ic_info, service.getString(R.string.action_hide_this),
                    pendingIntent);
            builder.setContentIntent(pendingIntent);
        } else {
            @NotNull final Intent action = new Intent(service, HomeActivity.class);
            action.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Request code 0, so a matching PendingIntent made earlier is reused as
            // it is.
            @NotNull final PendingIntent pendingIntent = PendingIntent.getActivity(service, 0, action, PendingIntent.FLAG_IMMUTABLE);
            builder.setContentIntent(pendingIntent);
        }
        // The ID is the hash of the service's simple class name. It stays the same for a given
        // service class across calls, so a repeat call replaces its notification instead of adding
        // one.
        service.startForeground((service.getClass().getSimpleName()).hashCode(),
                builder.build());
    }

    /**
     * Creates the ongoing channel group on O and above.
     */
    public static void ensureChannelGroup(@NotNull final Context context) {
        if (!VersionUtils.isAtLeastOreo()) {
            return;
        }
        final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        final List<NotificationChannelGroup> groups = notificationManager.getNotificationChannelGroups();
        // Runs only when the app has no channel groups at all. If any group exists, whatever its
        // ID, nothing is created.
        if (groups.isEmpty()) {
            String groupDesc = context.getString(R.string.notification_group_ongoing);
            NotificationChannelGroup notificationChannelGroup = new NotificationChannelGroup("example.readit.tomefree", groupDesc);
            notificationManager.createNotificationChannelGroup(notificationChannelGroup);
        }
    }

    /**
     * Cancel the specified notification, if it exists.
     *
     * @param context        the context to use to obtain the {@link NotificationManager}
     * @param notificationId the notification to cancel
     */
    @UiThread
    public static void cancelNotification(
            @NotNull final Context context,
            final int notificationId) {
        @NotNull final NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancelling an ID that is not showing does nothing.
        notificationManager.cancel(notificationId);
    }

    /**
     * Deletes unknown notification channels and creates the known ones. Add a new enum
     * {@link ChannelType} for any new channels needed.
     */
    @UiThread
    public static void recreateChannels(@NotNull final Context context) {
        // Delete obsolete channels
        if (VersionUtils.isAtLeastOreo())
            deleteObsoleteChannels(context);

        // Known IDs survive the deletion above, so these calls only create channels that are
        // missing. The order of the calls does not matter.
        ensureChannel(context, ChannelType.CHANNEL_ACTIVE);
        ensureChannel(context, ChannelType.CHANNEL_INFO);
        ensureChannel(context, ChannelType.CHANNEL_MARKETING);
        ensureChannel(context, ChannelType.ONGOING_CHANNEL_ID);

    }

    /**
     * Shows a notification on the info channel with the specified content
     *
     * @param context the context to use to access {@link NotificationManager}
     */
    @UiThread
    public static void showListenerDisabledNotification(@NotNull final Context context) {
        @NotNull final NotificationCompat.Builder builder = buildChannelNotification(context,
                R.string.error_listener_disabled, R.string.error_listener_disabled_text);
        @NotNull final NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // 43893 must match cancelListenerDisabledNotification. The disconnected notification uses
        // 43892, so both can show at once.
        notificationManager.notify(43893, builder.build());
    }

    /**
     * Helper method to cancel a notification shown with
     * {@link #showListenerDisabledNotification(Context)}
     *
     * @param context the context to use to access {@link NotificationManager}
     */
    @UiThread
    public static void cancelListenerDisabledNotification(@NotNull final Context context) {
        // Same ID as showListenerDisabledNotification.
        cancelNotification(context, 43893);
    }

    /**
     * Shows a notification on the info channel with the specified content
     *
     * @param context the context to use to access {@link android.app.NotificationManager}
     */
    @UiThread
    public static void showListenerDisconnectedNotification(@NotNull final Context context) {
        @NotNull final NotificationCompat.Builder builder = buildChannelNotification(context,
                R.string.error_listener_disconnected, R.string.error_listener_disconnected_text);
        @NotNull final NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(43892, builder.build());
    }

    /**
     * Helper method to cancel a notification shown with
     * {@link #showListenerDisconnectedNotification(Context)}
     *
     * @param context the context to use to access {@link android.app.NotificationManager}
     */
    @UiThread
    public static void cancelListenerDisconnectedNotification(@NotNull final Context context) {
        // Same ID as showListenerDisconnectedNotification.
        cancelNotification(context, 43892);
    }

    /**
     * Non-null only on O and above. Below O, ensureChannel returns null.
     */
    @NotNull
    public static String getActiveChannelId(@NotNull Context context) {
        //noinspection ConstantConditions
        return ensureChannel(context, ChannelType.CHANNEL_ACTIVE);
    }

    @NotNull
    public static String getInfoChannelId(@NotNull Context context) {
        //noinspection ConstantConditions
        return ensureChannel(context, ChannelType.CHANNEL_INFO);
    }

    @NotNull
    public static String getMarketingChannelId(@NotNull Context context) {
        //noinspection ConstantConditions
        return ensureChannel(context, ChannelType.CHANNEL_MARKETING);
    }

    @TargetApi(Build.VERSION_CODES.O)
    private static void deleteObsoleteChannels(@NotNull final Context context) {
        @NotNull final NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        @Nullable final List<NotificationChannel> channels = notificationManager.getNotificationChannels();
        // A null list means nothing to delete.
        if (channels == null) return;
        for (NotificationChannel channel : channels) {
            // This is not a channel we know about - it's an obsolete one.  Delete it.
            if (!ChannelType.isKnownChannelId(channel.getId())) {
                // Removes every channel whose ID is not a ChannelType, including leftovers from
                // earlier ID sets.
                notificationManager.deleteNotificationChannel(channel.getId());
            }
        }
    }


}
