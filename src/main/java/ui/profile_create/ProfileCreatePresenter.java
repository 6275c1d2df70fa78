/*
 * setTriggerType only stores the trigger. createProfile then builds the Profile from the chosen
 * device and copies that trigger in, so the trigger must be set first, and later changes to it do
 * not reach the profile. The SCO and voice reply setters, getTriggerType and saveProfile all work
 * on that Profile, so createProfile must run before any of them. saveProfile writes the profile,
 * tells ReceiverService and the profile manager about it, and then reports to the view.
 */
package ui.profile_create;

import android.content.Context;

import com.fendetix.radicallyreusable.base.mvp.core.BasePresenter;

import data.AppDataManager;

import io.reactivex.functions.Consumer;

import managers.ConnectionProfileManager;

import models.Profile;
import models.Trigger;

import robj.readit.tomefree.R;

import services.ReceiverService;

import ui.profile_create.devicepicker.DeviceItem;

import utils.SchedulerProvider;

/**
 *  Builds a new profile from the choices made on each creation step and saves it.
 */
public final class ProfileCreatePresenter extends BasePresenter<ProfileCreateView> {

    private final ConnectionProfileManager profileManager = org.koin.java.KoinJavaComponent.get(ConnectionProfileManager.class);
    private Profile profile;
    private Trigger triggerType;

    private final AppDataManager profileRepository = org.koin.java.KoinJavaComponent.get(AppDataManager.class);

    public final void saveProfile( final Context context) {
        ProfileCreateView profileCreateView;

        // The view may be detached while saving runs, so every view call, here and in the
        // callbacks, first checks getView for null.
        if ((profileCreateView = (ProfileCreateView) this.getView()) != null) {
            profileCreateView.showProgress(  R.string.progress_creating_profile);
        }

        // Results move to the main thread before either consumer runs, so the view calls below
        // happen there. doOnNext runs before the subscriber for each emitted value, so the
        // receivers and the manager are updated before the screen finishes.
        profileRepository.updateProfile(this.profile)
                .observeOn(SchedulerProvider.mainThreadScheduler())
                .doOnNext((Consumer) (new Consumer() {
                    public final void onSaved(Boolean saved) {
                        // Bluetooth is checked first, so a profile reporting both kinds gets only
                        // the Bluetooth call. A profile that is neither gets no ReceiverService
                        // call but is still reevaluated.
                        if (ProfileCreatePresenter.getProfile(ProfileCreatePresenter.this).isBluetooth()) {
                            ReceiverService.onBluetoothProfileAdded(context);
                        } else if (ProfileCreatePresenter.getProfile(ProfileCreatePresenter.this).isWifi()) {
                            ReceiverService.onWifiProfileAdded(context);
                        }

                        ProfileCreatePresenter.getProfileManager(ProfileCreatePresenter.this).reevaluate();
                    }

                    @Override
                    public void accept(Object saved) {
                        this.onSaved((Boolean) saved);
                    }
                })).subscribe((Consumer) (new Consumer() {
                    public final void onSuccess(Boolean saved) {
                        ProfileCreateView profileCreateView;
                        if ((profileCreateView = (ProfileCreateView) ProfileCreatePresenter.this.getView()) != null) {
                            profileCreateView.showMessage(  R.string.create_profile_success);
                        }

                        // Each step reads the view again, so a view that detaches midway receives
                        // only the steps before that point.
                        if ((profileCreateView = (ProfileCreateView) ProfileCreatePresenter.this.getView()) != null) {
                            profileCreateView.hideProgress();
                        }

                        if ((profileCreateView = (ProfileCreateView) ProfileCreatePresenter.this.getView()) != null) {
                            // Ends the flow with the saved profile's id, after the message and the
                            // progress have been handled.
                            profileCreateView.finishWithProfile(ProfileCreatePresenter.getProfile(ProfileCreatePresenter.this).getId());
                        }

                    }

                    @Override
                    public void accept(Object saved) {
                        this.onSuccess((Boolean) saved);
                    }
                }), (Consumer) (new Consumer() {
                    // On failure the stack trace is printed and the progress is hidden; no message
                    // is shown and finishWithProfile is not called.
                    public final void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        ProfileCreateView profileCreateView;
                        if ((profileCreateView = (ProfileCreateView) ProfileCreatePresenter.this.getView()) != null) {
                            profileCreateView.hideProgress();
                        }

                    }

                    @Override
                    public void accept(Object throwable) {
                        this.onError((Throwable) throwable);
                    }
                }));
    }

    public final void setTriggerType(Trigger triggerType) {
        this.triggerType = triggerType;
    }

    public final void createProfile(DeviceItem device) {
        // Kotlin defaults constructor: only the device id is given, the mask marks the other arguments as defaulted
        this.profile = new Profile(device.getDeviceId(), null, false, false, false, false, false, false, false, false, false, null, 0, 0, false, null, 65534, null);

        // The name comes from the device and the trigger from the last setTriggerType call, which
        // is null if none was made.
        this.profile.setName(device.getName());
        this.profile.setTrigger(this.triggerType);
    }

    public final Trigger getTriggerType() {
        // Reads the trigger from the profile rather than the stored field, so it reflects what
        // createProfile copied.
        return this.profile.getTrigger();
    }

    public final void setBluetoothScoEnabled(boolean bluetoothScoEnabled) {
        this.profile.setBluetoothSco(bluetoothScoEnabled);
    }

    public final void setVoiceReplyEnabled(boolean voiceReplyEnabled) {
        this.profile.setVoiceReply(voiceReplyEnabled);
    }

    /**
     * Static accessors that the anonymous consumers in saveProfile use to reach the presenter's
     * profile and manager.
     */
    public static final Profile getProfile(ProfileCreatePresenter presenter) {
        return presenter.profile;
    }

    public static final ConnectionProfileManager getProfileManager(ProfileCreatePresenter presenter) {
        return presenter.profileManager;
    }
}
