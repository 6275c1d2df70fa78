/*
 * Checks the persistent notification's actions and two receivers against the live
 * ConnectionProfileManager. It stores a default profile with voice reply on and waits for it to
 * become active. It then taps the voice reply, privacy and not-now actions by running
 * ReceiverService with each action's saved intent. Finally it checks that a volume change starts
 * ReadService with a CANCEL extra and that the rating receiver starts a view activity.
 */
package services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import data.AppDataManager;
import managers.ConnectionProfileManager;
import models.Profile;
import receivers.RatingReceiver;
import receivers.VolumeReceiver;

@RunWith(RobolectricTestRunner.class)
public class ReceiverServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Fires the persistent notification's action that carries {@code action}. */
    private void tap(String action) throws Exception {
        // Reads notification 1555 and delivers the matching action's saved intent straight to
        // ReceiverService, instead of sending the PendingIntent.
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1555);
        for (Notification.Action a : shown.actions) {
            Intent saved = shadowOf(a.actionIntent).getSavedIntent();
            if (action.equals(saved.getAction())) {
                Robolectric.buildService(ReceiverService.class, saved).create().startCommand(0, 1);
                return;
            }
        }
        // Fails the test when no action on the notification carries the wanted action string.
        throw new AssertionError("no action " + action);
    }

    @Test
    public void notificationActionsVolumeKeyAndRatingAct() throws Exception {
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        Profile profile = new Profile("Default");
        profile.setVoiceReply(true);
        KoinJavaComponent.get(AppDataManager.class).updateProfile(profile).blockingFirst();
        ConnectionProfileManager profiles = KoinJavaComponent.get(ConnectionProfileManager.class);
        profiles.reevaluate();
        // Polls up to 300 × 10 ms for the profile to become active, idling the main looper each
        // time, because the tapped actions need the notification.
        for (int i = 0; i < 300 && profiles.getActiveProfile() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        tap("VOICE_REPLY");
        // Each tap changes the manager's state in turn: voice reply toggles, privacy mode forces,
        // and not now deactivates.
        assertTrue(profiles.isToggled());
        tap("PRIVACY_MODE");
        assertTrue(profiles.isForced());
        tap("NOT_NOW");
        assertFalse(profiles.isActive());

        new VolumeReceiver().onReceive(app, new Intent("android.media.VOLUME_CHANGED_ACTION"));
        // The receiver does not stop reading itself; it starts ReadService with a CANCEL extra.
        Intent cancel = shadowOf(app).getNextStartedService();
        assertEquals(ReadService.class.getName(), cancel.getComponent().getClassName());
        assertTrue(cancel.hasExtra("CANCEL"));

        // getRateIntent builds the intent the receiver expects, and the receiver answers with a
        // view intent.
        new RatingReceiver().onReceive(app, RatingReceiver.getRateIntent(app));
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
    }
}
