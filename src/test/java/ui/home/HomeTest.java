/*
 * Robolectric tests that start HomeActivity and check its consent question, where each home
 * section leads, and the notification-access warning. Results are read from shadow dialogs, from
 * the shadow's queue of started intents and from the views. State is seeded and read back through
 * PreferencesStore and AppDataManager fetched from Koin, so a Koin context must be running.
 * Notification access is faked in two parts: the secure setting names the listener, and a
 * running-service entry reports it as running. Work the activity posts is run by idling the main
 * looper, and the warning test polls with waitFor from ProfileListTest because its change arrives
 * later.
 */
package ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.fendetix.simplechangelog.ui.ChangelogActivity;
import com.fendetix.simplechangelog.ui.ChangelogPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import android.view.View;

import java.util.Collections;

import data.AppDataManager;
import data.PreferencesStore;
import models.App;
import robj.readit.tomefree.R;
import services.NotificationListener;
import ui.apps.AppListActivity;
import ui.more.MoreActivity;
import ui.profile_list.ProfileListActivity;
import ui.speech.SpeechActivity;
import ui.translations.TranslationsActivity;

import static ui.profile_list.ProfileListTest.waitFor;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * setup() runs create, start and resume and makes the activity visible; idling the main looper
     * afterwards runs tasks posted during startup before the caller asserts anything.
     */
    private HomeActivity startHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return home;
    }

    /**
     * Each call removes one intent from the shadow's queue of started activities, so a second call
     * sees the next start; null means nothing more was started.
     */
    private String nextStarted(HomeActivity home) {
        Intent intent = shadowOf(home).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Notification access given and the listener running. */
    private static void giveNotificationAccess(HomeActivity home) {
        ComponentName listener = new ComponentName(home, NotificationListener.class);
        // The setting holds the enabled listeners as flattened component names; with only one
        // entry no separator is needed.
        Settings.Secure.putString(home.getContentResolver(), "enabled_notification_listeners", listener.flattenToString());
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = listener;
        // Reporting the listener as a running service is the second half of the faked access, next
        // to the setting above.
        shadowOf((ActivityManager) home.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(running));
    }

    @Test
    public void consentIsAskedUntilAnsweredAndReadBackByTheApp() {
        PreferencesStore prefs = KoinJavaComponent.get(PreferencesStore.class);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        ShadowLooper.idleMainLooper();
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        // leaving Home and coming back while the question is open asks it once
        int shown = ShadowDialog.getShownDialogs().size();
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        // Comparing the count of shown dialogs before and after pause and resume catches a second
        // consent dialog, which the latest dialog alone would not reveal.
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        // Accepting is expected to store two things: that the question was asked, and the GDPR
        // item of the More screen as enabled.
        consent.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(prefs.isGdprConsentAsked());
        assertTrue(prefs.isItemEnabled(ui.more.MoreItem.GDPR));
    }

    @Test
    public void everySectionIsListedAndOpensItsScreenOrAsksForNotificationAccess() {
        // Consent is stored first so the consent dialog does not open over the navigation checks.
        KoinJavaComponent.get(PreferencesStore.class).setGdprConsent(true);
        // updated from an older version: Home opens the changelog
        ChangelogPreferences.saveVersion(RuntimeEnvironment.getApplication(), 1);
        HomeActivity home = startHome();
        assertEquals(ChangelogActivity.class.getName(), nextStarted(home));
        RecyclerView list = home.findViewById(R.id.list);
        // The list must hold one row per HomeSection constant.
        assertEquals(HomeSection.values().length, list.getAdapter().getItemCount());
        HomeFragment fragment = (HomeFragment) home.getCurrentFragment();
        // Drops the changelog start, so each nextStarted below sees only the start caused by the
        // openSection just before it.
        shadowOf(home).clearNextStartedActivities();

        // There is no idling between these calls, so each section must start its screen at once.
        fragment.openSection(HomeSection.PROFILES);
        assertEquals(ProfileListActivity.class.getName(), nextStarted(home));
        fragment.openSection(HomeSection.SPEECH_VOICE);
        assertEquals(SpeechActivity.class.getName(), nextStarted(home));
        fragment.openSection(HomeSection.TRANSLATIONS);
        assertEquals(TranslationsActivity.class.getName(), nextStarted(home));
        fragment.openSection(HomeSection.MORE);
        assertEquals(MoreActivity.class.getName(), nextStarted(home));

        // the trial runs, but notification access is off: the access dialog instead of the screen
        fragment.openSection(HomeSection.APPS);
        ShadowLooper.idleMainLooper();
        // Nothing started and the latest dialog showing means access was asked for instead of the
        // apps screen opening.
        assertEquals(null, nextStarted(home));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // access given and the listener running: the apps screen opens
        giveNotificationAccess(home);
        // The same call after access is faked, again without idling.
        fragment.openSection(HomeSection.APPS);
        assertEquals(AppListActivity.class.getName(), nextStarted(home));
    }

    @Test
    public void accessWarningFollowsTheChosenAppsAndTheAccessWhileHomeStaysOpen() {
        KoinJavaComponent.get(PreferencesStore.class).setGdprConsent(true);
        HomeActivity home = startHome();
        View snackBar = home.findViewById(R.id.snack_bar);
        assertEquals(View.GONE, snackBar.getVisibility()); // no app chosen yet
        // an app chosen with notification access off: the warning comes
        KoinJavaComponent.get(AppDataManager.class).updateApps(Collections.singletonList(new App("com.example.chat"))).blockingFirst();
        waitFor(() -> snackBar.getVisibility() == View.VISIBLE);
        // access given and the listener running: the next check takes it away
        giveNotificationAccess(home);
        waitFor(() -> snackBar.getVisibility() == View.GONE);
    }
}
