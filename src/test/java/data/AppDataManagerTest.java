/*
 * Tests AppDataManager and PreferencesStore as the app's Koin container provides them. It covers
 * save, read and delete round trips for profiles, apps, contacts and translations, and flags read
 * back after being set. It also covers BuildSetup's first-run seeding and the sorted profile
 * stream. Most calls return Rx streams that are read with blockingFirst.
 */
package data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;



import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import models.App;
import models.Contact;
import models.Profile;
import models.Trigger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import utils.BuildSetup;

@RunWith(RobolectricTestRunner.class)
public class AppDataManagerTest {
    /**
     * These three fields are filled again in setUp before every test.
     */
    private Application context;
    private PreferencesStore prefs;
    private AppDataManager data;

    @Before
    public void setUp() {
        // resolved from the app's own Koin modules, started by the Application from the manifest
        context = RuntimeEnvironment.getApplication();
        // Both are taken from Koin, so the test uses the same instances the app is wired with, not
        // hand-built ones.
        prefs = org.koin.java.KoinJavaComponent.get(PreferencesStore.class);
        data = org.koin.java.KoinJavaComponent.get(AppDataManager.class);
    }

    private static Profile profile(String id, Trigger trigger, boolean enabled) {
        Profile p = new Profile(id);
        p.setTrigger(trigger);
        p.setEnabled(enabled);
        return p;
    }

    private static List<String> ids(List<Profile> profiles) {
        List<String> ids = new ArrayList<>();
        for (Profile p : profiles) ids.add(p.getId());
        return ids;
    }

    @Test
    public void savesReadsSortsAndDeletesEveryKindOfRecord() {
        Profile wifi = profile("7", Trigger.WIFI, true);
        wifi.setName("Home");
        assertTrue(data.updateProfile(wifi).blockingFirst());
        assertTrue(data.updateProfile(profile("AA:BB", Trigger.BLUETOOTH, true)).blockingFirst());
        assertEquals(wifi, data.getProfileOptional("7").blockingFirst().get());
        // Neither Default nor Headphones is saved here, yet both lead the sorted list. The
        // Bluetooth profile comes before the Wi-Fi one even though it was saved after it.
        assertEquals(Arrays.asList("Default", "Headphones", "AA:BB", "7"), ids(data.getProfilesSortedObservable().blockingFirst()));
        // True while an enabled Wi-Fi profile is stored.
        assertTrue(data.isWifiProfileEnabled());
        assertTrue(data.deleteProfiles(Collections.singletonList(wifi)).blockingFirst());
        // getProfilesNow returns only what is stored, so after the delete it holds just AA:BB and
        // none of the defaults the sorted stream adds.
        assertEquals(Collections.singletonList("AA:BB"), ids(data.getProfilesNow()));
        assertTrue(data.getProfileOptional("7").blockingFirst().isEmpty());

        App app = new App("com.example.chat");
        app.setPriority(true);
        assertTrue(data.updateApps(Collections.singletonList(app)).blockingFirst());
        // setPriority(true) on the saved app reads back as isInterruptible() true.
        assertTrue(data.getAppByPackageName("com.example.chat").blockingFirst().get().isInterruptible());
        assertTrue(data.removeApps(Collections.singletonList(app)).blockingFirst());
        assertFalse(data.hasAnyApps().blockingFirst());

        Contact contact = new Contact(42, false, false, true, false, false, false);
        contact.setSelected(true);
        contact.setStarred(true);
        assertTrue(data.addContacts(Collections.singletonList(contact)).blockingFirst());
        Contact read = data.getContactOptional(42).blockingFirst().get();
        // The contact read back under id 42 must match the one added, checked with isSameAs.
        assertTrue(read.isSameAs(contact));
        assertTrue(data.removeContacts(Collections.singletonList(read)).blockingFirst());
        assertTrue(data.getAllContacts().blockingFirst().isEmpty());

        // addOrUpdateTranslation emits the stored translation, which can be read back by its key.
        assertEquals("be right back", data.addOrUpdateTranslation("brb", "be right back").blockingFirst().getTranslation());
        assertEquals("be right back", data.getTranslationOptional("brb").blockingFirst().get().getTranslation());
        // Deleting everything getAllTranslations returned leaves hasAnyTranslations false.
        data.deleteTranslations(data.getAllTranslations().blockingFirst()).blockingFirst();
        assertFalse(data.hasAnyTranslations().blockingFirst());
    }

    @Test
    public void flagsReadBackWhatWasWritten() {
        // each screen reads the flag it writes: apps -> migration done, contacts -> setup completed
        data.setMigrationDone();
        // Setting the migration flag leaves the setup flag untouched: setup still reads as not
        // completed until setSetupCompleted.
        assertFalse(data.observeMigrationNotDone().blockingFirst());
        assertTrue(data.observeSetupNotCompleted().blockingFirst());
        data.setSetupCompleted();
        assertFalse(data.observeSetupNotCompleted().blockingFirst());
        data.setServiceEnabled(true);
        assertTrue(data.isServiceEnabled());

        // Each preference setter is checked through its own getter: intro shown makes the intro
        // completed, and the profile tutorial makes the empty state dismissed. Two read starts
        // give a usage count of 2, counted from zero in this test's fresh application.
        prefs.setIntroShown(true);
        prefs.setProfileTutorialShown(true);
        prefs.onReadStarted();
        prefs.onReadStarted();
        assertTrue(prefs.isIntroCompleted());
        assertTrue(prefs.isEmptyStateDismissed());
        assertEquals(2, prefs.getUsageCount());
        SpeechSettings.setSpeechRate(context, 8);
        assertEquals(8, SpeechSettings.getSpeechRate(context));
    }

    @Test
    public void newBuildSetupSeedsTranslationsAndDefaultContactsOnce() {
        // Before the setup runs the install counts as old; after it, it does not.
        assertTrue(SpeechSettings.isOldInstall(context));
        new BuildSetup(context, data, prefs).runNewBuildSetup();
        // One translation must be seeded for each entry in the translations string array.
        int seeded = context.getResources().getStringArray(robj.readit.tomefree.R.array.translations).length;
        assertEquals(seeded, data.getAllTranslations().blockingFirst().size());
        // Contacts may not be stored yet on the first emission, so repeat() subscribes again until
        // a non-empty list arrives or 5 seconds pass. The test expects 2 contacts, and the one
        // with id -2 must be selected.
        List<Contact> contacts = data.getAllContacts().repeat().filter(l -> !l.isEmpty()).timeout(5, TimeUnit.SECONDS).blockingFirst();
        assertTrue(data.getContactOptional(-2).blockingFirst().get().isSelected());
        assertEquals(2, contacts.size());
        assertFalse(SpeechSettings.isOldInstall(context));
    }

    @Test
    public void sortingKeepsOrderWithinATriggerAndDefaultsAreAddedOnlyWhenMissing() {
        // B2 is saved before B1, and the sorted list keeps that order within the Bluetooth
        // trigger.
        data.updateProfile(profile("B2", Trigger.BLUETOOTH, true)).blockingFirst();
        data.updateProfile(profile("quick_tile", Trigger.QUICK_TILE, false)).blockingFirst();
        data.updateProfile(profile("Default", Trigger.ALWAYS, true)).blockingFirst();
        data.updateProfile(profile("T", Trigger.TASKER, true)).blockingFirst();
        data.updateProfile(profile("B1", Trigger.BLUETOOTH, true)).blockingFirst();
        List<Profile> sorted = data.getProfilesSortedObservable().blockingFirst();
        // the disabled quick tile is dropped; Headphones is added, disabled, in memory only
        assertEquals(Arrays.asList("Default", "Headphones", "T", "B2", "B1"), ids(sorted));
        assertTrue(sorted.get(0).isEnabled());
        assertFalse(sorted.get(1).isEnabled());
        // All five saved profiles are still stored, including the disabled quick tile the sorted
        // list drops, while Headphones is not stored.
        assertEquals(5, data.getProfilesNow().size());
    }
}
