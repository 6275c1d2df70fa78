/*
 * Checks when the Home screen shows the rating dialog. It raises the read-start counter in the
 * PreferencesStore taken from Koin and starts HomeActivity several times, checking the latest
 * dialog each time. It then inspects the rating notification and RatingNotifier's decision after
 * the dismiss broadcast has been delivered.
 */
package com.fendetix.rating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import data.PreferencesStore;
import receivers.RatingReceiver;
import robj.readit.tomefree.R;
import ui.home.HomeActivity;
import utils.RatingNotifier;

@RunWith(RobolectricTestRunner.class)
public class RatingPromptTest {

    /** Starts Home; returns the dialog it shows, or null. */
    private Dialog promptOnHome() {
        // Clearing the recorded dialogs first means getLatestDialog can only return one shown by
        // this start. Idling the main looper lets posted work show its dialog.
        ShadowDialog.reset();
        Robolectric.buildActivity(HomeActivity.class).setup();
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    /** Home asks once reading has started 10 times, not before; "never" from the rating notification stops it for good. */
    @Test
    public void dueFromTenUsesAndNotAfterNever() {
        Context app = RuntimeEnvironment.getApplication();
        PreferencesStore prefs = KoinJavaComponent.get(PreferencesStore.class);
        prefs.setGdprConsent(true);
        // Nine read starts is one short of the threshold. Seven Home starts then show nothing, so
        // the number of Home starts alone does not bring up the prompt.
        for (int i = 0; i < 9; i++) {
            prefs.onReadStarted();
        }
        for (int start = 0; start < 7; start++) {
            assertNull(promptOnHome());
        }

        // The tenth read start makes the very next Home start show exactly one dialog.
        prefs.onReadStarted();
        Dialog prompt = promptOnHome();
        assertTrue(prompt.isShowing());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // the profile manager posts the rating notification instead of a second dialog; a swipe sends the dismiss answer
        Notification rating = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(53893);
        assertEquals(0, rating.flags & Notification.FLAG_ONGOING_EVENT);
        assertNotNull(rating.deleteIntent);
        assertEquals(app.getString(R.string.rating_initial_text),
                ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());

        // The dismiss intent is delivered straight to a new receiver. Afterwards Home shows no
        // dialog and buildRatingDialog reports that it should not show.
        new RatingReceiver().onReceive(app, RatingReceiver.getDismissIntent(app));
        assertNull(promptOnHome());
        assertFalse(KoinJavaComponent.get(RatingNotifier.class).buildRatingDialog(app).shouldShow());
    }
}
