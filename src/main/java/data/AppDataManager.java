/*
 * Wraps a preferences store for the app's flags and a data repository for profiles, apps, contacts
 * and translations, and exposes most results as RxJava Observables. Most methods delegate one to
 * one. The profile list is the exception: it passes through DefaultProfilesEnsurer, which edits it
 * in place, and then through ProfileSorter, which orders it by trigger. A few methods call
 * blockingFirst, so they stop the calling thread until the repository emits. The migration and
 * setup flags are read once per subscription on the io scheduler.
 */
package data;

import android.content.Context;

import com.fendetix.firebasemessagingutils.Promo;
import com.fendetix.promolibrary.PromoManager;
import com.fendetix.promolibrary.PromoOptional;
import com.fendetix.radicallyreusable.base.components.Optional;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;

import java.util.List;

import models.App;
import models.Contact;
import models.Profile;
import models.Translation;
import models.Trigger;

import utils.SchedulerProvider;

public final class AppDataManager {

    /**
     * Used only to look up the active promo in getActivePromo.
     */
    private final Context context;
    /**
     * Source of the setup, migration and service-enabled flags.
     */
    private final PreferencesStore prefManager;
    /**
     * Backing store for every entity query and write in this class.
     */
    private final DataRepository databaseManager;

    /**
     * Raw repository list, with no default profiles added and no sorting;
     * getProfilesSortedObservable and getProfilesNow build on it.
     */
    private Observable<List<Profile>> getAllProfilesObservable() {
        return this.databaseManager.getProfiles().toObservable();
    }

    public final Observable<Optional<Profile>> getProfileOptional(String id) {
        return this.databaseManager.getProfile(id);
    }

    /**
     * The save emits a Boolean, which ReturnTranslation swaps for the translation object itself,
     * so subscribers get the saved object whether the flag was true or false.
     */
    public final Observable<Translation> addOrUpdateTranslation(String name, String translation) {
        final Translation translationObj = new Translation(name, translation);

        return this.databaseManager.saveTranslation(translationObj)
                .map(new ReturnTranslation(translationObj));
    }

    public final Observable<Boolean> updateApps(List<? extends App> apps) {
        return this.databaseManager.saveApps(apps);
    }

    public final Observable<Boolean> updateProfile(Profile profile) {
        return this.databaseManager.saveProfile(profile);
    }

    public final void setSetupCompleted() {
        this.prefManager.setSetupCompleted(true);
    }

    public final void setMigrationDone() {
        this.prefManager.setMigrationDone(true);
    }

    public final void setServiceEnabled(boolean flag) {
        this.prefManager.setServiceEnabled(flag);
    }

    public final boolean isServiceEnabled() {
        return this.prefManager.isServiceEnabled();
    }

    public final Observable<Boolean> deleteProfiles(List<Profile> profiles) {
        return this.databaseManager.deleteProfiles(profiles);
    }

    public final Observable<Boolean> hasAnyApps() {
        // One emission per list the repository emits, e.g. an empty list gives false and a list of
        // three apps gives true.
        return getAllApps().map(apps -> !apps.isEmpty());
    }

    public final Observable<Boolean> hasAnyContacts() {
        return this.databaseManager.hasAnyContacts();
    }

    public final Observable<Optional<Translation>> getTranslationOptional(String key) {
        return this.databaseManager.getTranslation(key);
    }

    public final Observable<Boolean> deleteTranslations(List<? extends Translation> translations) {
        return this.databaseManager.deleteTranslations(translations);
    }

    public final Observable<Boolean> updateTranslations(List<? extends Translation> translations) {
        return this.databaseManager.saveTranslations(translations);
    }

    /**
     * Emits the inverse of the migration-done flag (the apps screen's, set by setMigrationDone)
     * once per subscription. The flag is read when subscribing, so a later change is not pushed to
     * that subscriber.
     */
    public final Observable<Boolean> observeMigrationNotDone() {
        // subscribeOn moves the preference read off the subscribing thread onto the io scheduler.
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                emitter.onNext(!prefManager.isMigrationDone());
            }
        }).subscribeOn(SchedulerProvider.ioScheduler());
    }

    /**
     * Same pattern as observeMigrationNotDone, but for the inverse of the setup-completed flag (the
     * contacts screen's, set by setSetupCompleted).
     */
    public final Observable<Boolean> observeSetupNotCompleted() {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                emitter.onNext(!prefManager.isSetupCompleted());
            }
        }).subscribeOn(SchedulerProvider.ioScheduler());
    }

    public final Observable<Optional<App>> getAppByPackageName(String packageName) {
        return this.databaseManager.getApp(packageName);
    }

    public final Observable<Boolean> removeApps(List<? extends App> apps) {
        return this.databaseManager.deleteApps(apps);
    }

    public final Observable<Boolean> deleteProfile(String id) {
        return this.databaseManager.deleteProfile(id);
    }

    /**
     * Does the same write as updateContacts, since both call saveContacts.
     */
    public final Observable<Boolean> addContacts(List<? extends Contact> contacts) {
        return this.databaseManager.saveContacts(contacts);
    }

    public final Observable<Boolean> removeContacts(List<? extends Contact> contacts) {
        return this.databaseManager.deleteContacts(contacts);
    }

    public final Observable<Boolean> updateContacts(List<? extends Contact> contacts) {
        return this.databaseManager.saveContacts(contacts);
    }

    /**
     * Stores the three collaborators as given; nothing is read until a method is called.
     */
    public AppDataManager(Context context, PreferencesStore prefManager, DataRepository databaseManager) {
        this.context = context;
        this.prefManager = prefManager;
        this.databaseManager = databaseManager;
    }

    public final Observable<Boolean> hasAnyTranslations() {
        // Loads the whole translation list to test emptiness, while hasAnyContacts and
        // hasAnyProfiles ask the repository directly.
        return getAllTranslations().map(translations -> !translations.isEmpty());
    }

    public final Observable<Boolean> hasAnyProfiles() {
        return this.databaseManager.hasProfiles();
    }

    /**
     * Each emitted list is changed in place, first by adding the Default and Headphones profiles
     * and possibly dropping quick_tile, then by sorting, so the repository's list must allow add
     * and remove.
     */
    public final Observable<List<Profile>> getProfilesSortedObservable() {
        return this.getAllProfilesObservable()
                .doOnNext(DefaultProfilesEnsurer.instance)
                .map(ProfileSorter.instance);
    }

    public final Observable<Boolean> hasEnabledOrTaskerProfile() {
        // The Tasker query runs only when the first check emits false; a true result is passed on
        // without a second query.
        return this.databaseManager.hasEnabledProfiles().flatMap(new Function<Boolean, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> apply(Boolean b) {
                Observable<Boolean> result;
                if (b) {
                    result = Observable.just(b);
                } else {
                    result = databaseManager.hasProfilesWithTrigger(Trigger.TASKER);
                }
                return result;
            }
        });
    }

    public final boolean isHeadphonesEnabled() {
        // Blocks until the lookup emits, and gives false when no profile has the id "Headphones"
        // or when that profile is disabled.
        Optional<Profile> profileOptional = getProfileOptional("Headphones").blockingFirst();
        return !profileOptional.isEmpty() && profileOptional.get().isEnabled();
    }

    public final Observable<List<Contact>> getAllContacts() {
        return this.databaseManager.getContacts().toObservable();
    }

    public final Observable<List<App>> getAllApps() {
        return this.databaseManager.getApps().toObservable();
    }

    public final boolean isBluetoothProfileEnabled() {
        // Blocks on the first emission and is true when the repository returns any profile with
        // the BLUETOOTH trigger.
        List<Profile> profiles = getEnabledProfilesOfType(Trigger.BLUETOOTH).blockingFirst();
        return !profiles.isEmpty();
    }

    private Observable<List<Profile>> getEnabledProfilesOfType(Trigger t) {
        // Returns whatever getProfilesByTrigger yields for the trigger, converted with
        // toObservable.
        return this.databaseManager.getProfilesByTrigger(t).toObservable();
    }

    public final Observable<List<Translation>> getAllTranslations() {
        return this.databaseManager.getTranslations().toObservable();
    }

    public final boolean isWifiProfileEnabled() {
        // Same blocking check as isBluetoothProfileEnabled, for the WIFI trigger.
        List<Profile> profiles = getEnabledProfilesOfType(Trigger.WIFI).blockingFirst();
        return !profiles.isEmpty();
    }

    public final List<Profile> getProfilesNow() {
        // Blocking snapshot of the raw list, without the defaults or the sorting that
        // getProfilesSortedObservable adds.
        return getAllProfilesObservable().blockingFirst();
    }

    public final Observable<PromoOptional<Promo>> getActivePromo() {
        return PromoManager.getActivePromo(this.context);
    }

    public final Observable<Optional<Contact>> getContactOptional(long id) {
        return this.databaseManager.getContact(id);
    }
}
