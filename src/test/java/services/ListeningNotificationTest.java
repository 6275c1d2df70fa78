/*
 * Checks that recreateChannels leaves exactly four channels even when the app already holds
 * another one. It also checks that the foreground notification ReadService posts on start has a
 * first action whose immutable PendingIntent opens HideNotifDialogActivity. That activity's OK
 * button then starts the system's per-app notification settings for this package.
 */
package services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import robj.readit.tomefree.R;
import ui.HideNotifDialogActivity;
import utils.NotificationHelper;

@RunWith(RobolectricTestRunner.class)
public class ListeningNotificationTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void channelsAreMadeAndTheListeningNotificationsHideActionOpensTheSettings() {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Adds a channel the app does not define before recreating, so the exact count of four is
        // taken with an extra channel present.
        manager.createNotificationChannel(new NotificationChannel("old", "old", NotificationManager.IMPORTANCE_LOW));
        NotificationHelper.recreateChannels(app);
        assertEquals(4, manager.getNotificationChannels().size());

        ReadService service = Robolectric.setupService(ReadService.class);
        Notification listening = shadowOf(service).getLastForegroundNotification();
        // getSavedIntent reads back the Intent wrapped in the action's PendingIntent, so its
        // target can be checked.
        Intent hide = shadowOf(listening.actions[0].actionIntent).getSavedIntent();
        assertEquals(HideNotifDialogActivity.class.getName(), hide.getComponent().getClassName());
        assertTrue((listening.actions[0].actionIntent.isImmutable()));

        HideNotifDialogActivity dialog = Robolectric.buildActivity(HideNotifDialogActivity.class, hide).setup().get();
        // OK on the dialog is what starts the settings screen checked below.
        dialog.findViewById(R.id.btn_ok).performClick();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        // The settings intent must name this app's package, so the screen opens on this app's
        // notification settings.
        assertEquals(app.getPackageName(), settings.getStringExtra("android.provider.extra.APP_PACKAGE"));
    }
}
