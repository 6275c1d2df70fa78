/*
 * Runs profile save, load and delete through the repository on the IO scheduler. Each call returns
 * a new LiveData that its paired success and error callbacks fill on the main thread. Save and
 * delete end in a Boolean, which is false on error. Load ends in the profile or null. Each call
 * starts its work at once, and the returned LiveData holds no value until the result arrives.
 */
package ui.devices;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import data.AppDataManager;

import models.Profile;

import utils.SchedulerProvider;

public final class ProfileViewModel {
    private final AppDataManager repository = org.koin.java.KoinJavaComponent.get(AppDataManager.class);

    public final LiveData<Boolean> saveProfile(Profile profile) {
        MutableLiveData liveData = new MutableLiveData();
        this.repository.updateProfile(profile)
                .subscribeOn(SchedulerProvider.ioScheduler())
                .observeOn(SchedulerProvider.mainThreadScheduler())
                .subscribe(
                        new ProfileSaveSuccessObserver(liveData),
                        new ProfileSaveErrorObserver(liveData)
                );

        return (LiveData)liveData;
    }

    /**
     * Observers get nothing until the lookup finishes, then one profile or null.
     */
    public final MutableLiveData<Profile> loadProfile(String profileId) {
        MutableLiveData liveData = new MutableLiveData();
        this.repository.getProfileOptional(profileId)
                .subscribeOn(SchedulerProvider.ioScheduler())
                .observeOn(SchedulerProvider.mainThreadScheduler())
                .subscribe(
                        new ProfileLoadSuccessObserver(liveData),
                        new ProfileLoadErrorObserver(liveData)
                );

        return liveData;
    }

    public final LiveData<Boolean> deleteProfile(Profile profile) {
        MutableLiveData liveData = new MutableLiveData();
        this.repository.deleteProfile(profile.getId())
                .subscribeOn(SchedulerProvider.ioScheduler())
                .observeOn(SchedulerProvider.mainThreadScheduler())
                .subscribe(
                        new ProfileDeleteSuccessObserver(liveData),
                        new ProfileDeleteErrorObserver(liveData)
                );

        return (LiveData)liveData;
    }
}
