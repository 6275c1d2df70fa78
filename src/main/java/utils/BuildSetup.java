/*
 * Seeds first-run data for a new build: runNewBuildSetup fills the translations table from a
 * resource array and adds two default contacts, each only when its table is empty, then stores 131
 * through SpeechSettings.setInstallBuildNo. Translation seeding blocks the calling thread until
 * the write finishes, while contact seeding runs on the IO scheduler and returns at once.
 */
package utils;

import android.content.Context;
import android.util.Log;

import data.AppDataManager;
import data.PreferencesStore;
import data.SpeechSettings;
import models.Contact;
import models.Translation;

import java.util.ArrayList;
import java.util.List;

import robj.readit.tomefree.R;

public class BuildSetup {
    private final Context context;
    private final AppDataManager dataStore;
    private final PreferencesStore prefs;
    private final String tag = BuildSetup.class.getSimpleName();

    public BuildSetup(Context context, AppDataManager dataStore, PreferencesStore prefs) {
        this.context = context;
        this.dataStore = dataStore;
        this.prefs = prefs;
    }

    private void seedTranslations() {
        // Blocks for the first emission of the stored list; any existing row skips seeding, so
        // rerunning never duplicates entries.
        if (!((List) this.dataStore.getAllTranslations().blockingFirst()).isEmpty()) {
            return;
        }

        String[] translationArray = this.context.getResources().getStringArray(R.array.translations);
        List<Translation> translations = new ArrayList<>();
        for (String translation : translationArray) {
            // Each array entry must contain a comma: the first two fields become the Translation's
            // arguments, and an entry without one throws ArrayIndexOutOfBoundsException.
            String[] splitArray = translation.split(",");
            translations.add(new Translation(splitArray[0], splitArray[1]));
        }

        this.dataStore.updateTranslations(translations).blockingFirst();
    }

    private void onContactsInitialized(Boolean it) {
        Log.d(tag, "Contacts initialized..");
    }

    private void seedDefaultContacts() {
        if (!((List) this.dataStore.getAllContacts().blockingFirst()).isEmpty()) {
            return;
        }
        List<Contact> defaultContacts = new ArrayList<>();
        Contact otherContact = Contact.forUnknownNumbers();
        // Both default contacts start selected.
        otherContact.setSelected(true);
        defaultContacts.add(otherContact);
        Contact generalContact = Contact.forContacts();
        generalContact.setSelected(true);
        defaultContacts.add(generalContact);
        // Success only logs and failure prints the stack trace, so runNewBuildSetup may return
        // before the contacts exist.
        this.dataStore.addContacts(defaultContacts)
                .subscribeOn(SchedulerProvider.ioScheduler())
                .subscribe(this::onContactsInitialized, Throwable::printStackTrace);
    }

    public void runNewBuildSetup() {
        Log.d(tag, "Running new build setup..");
        seedTranslations();
        seedDefaultContacts();
        SpeechSettings.setInstallBuildNo(this.context, 131);
    }
}
