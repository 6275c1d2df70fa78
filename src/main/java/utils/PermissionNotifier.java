/*
 * Tells the user about runtime permissions that the configured features need but lack.
 * getMissingPermissions builds the list from which profiles and translations are stored and which
 * permissions are not yet granted. showPermissionNotification then does one of three things: it
 * opens the permissions screen directly when called from an activity, posts an ongoing
 * notification on the info channel, or cancels that notification once nothing is missing. Both
 * methods block on the data store.
 */
package utils;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.READ_CONTACTS;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.RECORD_AUDIO;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.fendetix.radicallyreusable.base.utils.PermissionHelper;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import robj.readit.tomefree.R;

import data.AppDataManager;
import models.Profile;
import ui.permissions.PermissionItem;
import ui.permissions.PermissionsActivity;

public class PermissionNotifier extends PermissionHelper {
    private final AppDataManager dataManager;
    /**
     * A fixed ID lets a later call replace or cancel the same notification.
     */
    public final int notificationId = 34534;

    public PermissionNotifier(@NotNull AppDataManager dataManager) {
        this.dataManager = dataManager;
    }

    public void showPermissionNotification(@NotNull Context context) {
        @NotNull final NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // When nothing is missing, the else branch cancels any earlier permission notification.
        if (!getMissingPermissions(context).isEmpty()) {
            boolean hasEnabledProfiles = false;
            for (Profile profile : dataManager.getProfilesNow()) {
                if (profile.isEnabled()) {
                    hasEnabledProfiles = true;
                    break;
                }
            }
            // With no enabled profile, the method returns without posting or cancelling anything.
            if (!hasEnabledProfiles) return;
            @NotNull final Intent intent = new Intent(context,
                    PermissionsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Called from an activity, the permissions screen opens at once and no notification is
            // posted.
            if (context instanceof Activity) {
                context.startActivity(intent);
                return;
            }
            // The info channel is created on first use through NotificationHelper if it does not
            // exist yet.
            @NotNull final NotificationCompat.Builder builder = new NotificationCompat.Builder(context,
                    NotificationHelper.getInfoChannelId(context))
                    .setSmallIcon(R.drawable.notify_icon)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText(context.getString(R.string.missing_permissions_notification_text))
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setOngoing(true);
            // Request code 0 without an update flag means a matching earlier PendingIntent is
            // reused as it is. Tapping the notification opens the permissions screen.
            builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE));
            notificationManager.notify(notificationId, builder.build());
        } else notificationManager.cancel(notificationId);
    }

    /**
     * The list stays empty unless a profile is enabled or a Tasker profile exists. Each
     * blockingFirst blocks the calling thread until the store emits.
     */
    public List<PermissionItem> getMissingPermissions(@NotNull Context context) {
        List<PermissionItem> permissions = new ArrayList<>();
        if (dataManager.hasEnabledOrTaskerProfile().blockingFirst()) {
            // Phone state is checked whenever the outer condition passes.
            if (!hasPermission(context, READ_PHONE_STATE))
                permissions.add(new PermissionItem(R.string.permission_phone_state, READ_PHONE_STATE,
                        R.string.request_phone_permission));
            // The permission check comes first, so the store is queried only when the microphone
            // permission is actually missing.
            if (!hasPermission(context, RECORD_AUDIO) && dataManager.hasAnyProfiles().blockingFirst())
                permissions.add(new PermissionItem(R.string.permission_microphone, RECORD_AUDIO,
                        R.string.request_microphone_permission));
            // Contacts are needed only when translations exist.
            if (!hasPermission(context, READ_CONTACTS) && dataManager.hasAnyTranslations().blockingFirst())
                permissions.add(new PermissionItem(R.string.permission_contacts, READ_CONTACTS,
                        R.string.request_contact_permission));
            // Location is requested only on Android 9 and later, and only while the Wi-Fi profile
            // is enabled.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && !hasPermission(context, ACCESS_COARSE_LOCATION) &&
                    dataManager.isWifiProfileEnabled())
                permissions.add(new PermissionItem(R.string.permission_location, ACCESS_COARSE_LOCATION,
                        R.string.request_location_wifi_permission));

        }
        return permissions;
    }
}
