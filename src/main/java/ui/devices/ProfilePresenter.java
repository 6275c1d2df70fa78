/*
 * Drives the profile edit screen. loadProfile fetches one profile from the app data manager, keeps
 * it as the single instance that gets edited, and records its hash for hasUnsavedChanges. Edits
 * such as toggleEnabled change that instance in place. saveProfile and deleteProfile write through
 * the repository, ask ConnectionProfileManager to reevaluate, and pass the id back to the view.
 * The profile must be loaded before the other methods run, since they use it directly.
 */
package ui.devices;

import com.fendetix.radicallyreusable.base.mvp.core.BasePresenter;

import data.AppDataManager;

import managers.ConnectionProfileManager;

import models.Profile;

import org.koin.java.KoinJavaComponent;

import robj.readit.tomefree.R;

import utils.SchedulerProvider;

/**
 * Loads one profile for editing, keeps the edits on that instance, and saves or deletes it. The
 * active profile is evaluated again after each change, so switching a profile off takes effect.
 */
public class ProfilePresenter extends BasePresenter<ProfileView> {

    /**
     * Both are resolved from Koin when the presenter is constructed.
     */
    private final AppDataManager repository = KoinJavaComponent.get(AppDataManager.class);
    private final ConnectionProfileManager profileManager = KoinJavaComponent.get(ConnectionProfileManager.class);

    private Profile profile;
    /**
     * Hash of the profile as last loaded or saved; hasUnsavedChanges compares the current hash
     * against it.
     */
    private int savedHash;

    public void loadProfile(String id) {
        addDisposable(repository.getProfileOptional(id)
                .observeOn(SchedulerProvider.mainThreadScheduler())
                .subscribe(optional -> {
                    // The view can detach before the query returns, in which case the result is
                    // dropped.
                    if (getView() == null) return;
                    // An empty optional means there is no profile with that id, so the screen
                    // shows an error and closes.
                    if (optional.isEmpty()) {
                        getView().showErrorAndFinish(R.string.error_profile_not_found);
                    } else {
                        profile = optional.get();
                        savedHash = profile.hashCode();
                        getView().showProfile(profile);
                    }
                }, throwable -> {
                    if (getView() != null) getView().showErrorAndFinish(R.string.error_profile_not_found);
                }));
    }

    public Profile getProfile() {
        return profile;
    }

    public void toggleEnabled() {
        // Changes the loaded instance directly; it counts as unsaved only if it changes the
        // profile's hashCode, and it is written only by saveProfile.
        profile.setEnabled(!profile.isEnabled());
    }

    public boolean hasUnsavedChanges() {
        return profile != null && profile.hashCode() != savedHash;
    }

    public void saveProfile() {
        addDisposable(repository.updateProfile(profile)
                .observeOn(SchedulerProvider.mainThreadScheduler())
                .subscribe(saved -> {
                    // The hash is reset only after the write succeeds, so after a failed save the
                    // changes are still reported as unsaved.
                    savedHash = profile.hashCode();
                    // Runs only after the write completes.
                    profileManager.reevaluate();
                    if (getView() != null) getView().returnIdAndFinish(profile.getId());
                }, Throwable::printStackTrace));
    }

    /**
     * The unsaved-changes prompt's "save": the same as the menu's save.
     */
    public void saveChanges() {
        saveProfile();
    }

    public void deleteProfile() {
        addDisposable(repository.deleteProfile(profile.getId())
                .observeOn(SchedulerProvider.mainThreadScheduler())
                .subscribe(deleted -> {
                    profileManager.reevaluate();
                    // The id comes from the in-memory profile, which is still held after the
                    // stored copy is deleted.
                    if (getView() != null) getView().returnIdAndFinish(profile.getId());
                }, Throwable::printStackTrace));
    }
}
