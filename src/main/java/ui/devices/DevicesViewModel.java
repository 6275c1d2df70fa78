/*
 * Backs a screen that edits one profile, identified by the id in the saved state. The constructor
 * loads the profile from the repository and keeps its first emitted value as updatedProfile,
 * recording its hash as the baseline for hasUnsavedChanges. Each updateField call casts the value
 * to the type its field needs, mutates updatedProfile and republishes it on the same LiveData.
 * Fields that need the microphone first go through the permission checker and post a
 * PermissionRequest when it is denied. saveProfile and deleteProfile hand the current copy back to
 * the repository.
 */
package ui.devices;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import managers.ConnectionProfileManager;
import managers.PermissionChecker;
import managers.PurchaseManager;
import models.AskToReadMode;
import models.Profile;

/**
 * Holds an editable copy of one profile. Edits go into updatedProfile and are republished
 * on profileLiveData, but nothing is persisted until saveProfile is called.
 */
public final class DevicesViewModel extends ViewModel {
    /**
     * Keys accepted by updateField; REPEAT_COUNT and DELAY expect an Integer value, every other
     * key expects a Boolean.
     */
    public enum ProfileField {
        ENABLED, HIDE_ICON, TRANSLATE, SCO, VOICE_REPLY,
        IGNORE_DND, PRIVACY_MODE, CANCELLABLE, IGNORE_WHEN_SCREEN_ON, ASK_TO_READ, ASK_TO_READ_PRIVACY,
        REPEAT_COUNT, DELAY, VOICE_REPLY_FIX
    }

    /**
     * Read once from the saved state and never null after construction.
     */
    private final String profileId;
    private final ProfileViewModel profileRepository;
    private final MutableLiveData<Profile> profileLiveData;
    /**
     * Carries requests for the screen to ask for a permission, posted when a microphone check is
     * denied.
     */
    private final MutableLiveData<PermissionRequest> permissionRequestLiveData;
    /**
     * Kept in a field so the same instance can be removed, both after the first emission and in
     * onCleared.
     */
    private final Observer<Profile> profileObserver;
    /**
     * Null until profileLiveData first delivers a value; updateField, saveProfile and
     * deleteProfile act on whatever this holds at that moment.
     */
    public Profile updatedProfile;
    private final ConnectionProfileManager profileManager;
    private final PermissionChecker permissionsManager;
    private final PurchaseManager purchaseManager;
    /**
     * Hash of the profile as first delivered, the baseline that hasUnsavedChanges compares
     * against.
     */
    private int profileHash;

    public DevicesViewModel(SavedStateHandle savedStateHandle, ProfileViewModel profileRepo,
                      ConnectionProfileManager profileManager,
                      PermissionChecker permissionsManager,
                      PurchaseManager purchaseManager) {
        profileRepository = profileRepo;
        this.profileManager = profileManager;
        this.permissionsManager = permissionsManager;
        this.purchaseManager = purchaseManager;

        //noinspection ConstantConditions
        profileId = savedStateHandle.get("id");
        // The caller must put the profile id under the key "id" in the SavedStateHandle, or
        // construction fails here.
        if (profileId == null) {
            throw new IllegalArgumentException("missing user id");
        }

        // The LiveData returned here is also where updateField republishes edits, so observers see
        // local changes without a reload.
        profileLiveData = profileRepository.loadProfile(profileId);
        permissionRequestLiveData = new MutableLiveData<>();

        // observe back-end and remember that profile
        // as its the base for all subsequent changes
        profileObserver = it -> {
            // Only the first value is taken: the observer removes itself, so later backend
            // emissions do not overwrite local edits or the baseline hash.
            profileHash = it.hashCode();
            updatedProfile = it;
            removeProfileObserver();
        };
        // observeForever needs no lifecycle owner, which is why the observer has to be removed by
        // hand.
        profileLiveData.observeForever(profileObserver);
    }

    public String getProfileId() {
        return profileId;
    }

    public void setUpdatedProfile(Profile updatedProfile) {
        this.updatedProfile = updatedProfile;
    }

    public void setPermissionRequest(PermissionRequest permissionRequest) {
        permissionRequestLiveData.setValue(permissionRequest);
    }

    /**
     * Casts value to Boolean or Integer depending on the field, so a value of the other type
     * throws ClassCastException; updatedProfile must already be set.
     */
    public void updateField(ProfileField field, Object value) {
        Log.d(LogTag.getTag(), "Updated field " + field.name() + " to " + value);

        switch (field) {
            case ASK_TO_READ:
                // Turning this on sets ATR_ALWAYS only once the microphone check reports granted;
                // if it is denied, the mode stays unchanged and REQUEST_MICROPHONE_ASK is posted.
                // Turning it off needs no permission.
                if ((boolean) value) {
                    permissionsManager.verifyRecordAudio(new PermissionChecker.PermissionListener() {
                        @Override
                        public void onGranted() {
                            getUpdatedProfile().setAskToRead((boolean) value ? AskToReadMode.ATR_ALWAYS : AskToReadMode.ATR_NEVER);
                        }

                        @Override
                        public void onDenied(@NonNull String permission, int requestCode, int grantResult) {
                            setPermissionRequest(PermissionRequest.REQUEST_MICROPHONE_ASK);
                        }
                    });
                } else {
                    updatedProfile.setAskToRead(AskToReadMode.ATR_NEVER);
                }
                break;
            case ASK_TO_READ_PRIVACY:
                // True selects ATR_PRIVACY; false falls back to ATR_ALWAYS rather than ATR_NEVER,
                // so clearing privacy keeps asking to read.
                updatedProfile.setAskToRead((boolean) value ? AskToReadMode.ATR_PRIVACY : AskToReadMode.ATR_ALWAYS);
                break;
            case CANCELLABLE:
                updatedProfile.setCancelButton((boolean) value);
                break;
            case DELAY:
                updatedProfile.setDelay((int) value);
                break;
            case ENABLED:
                updatedProfile.setEnabled((boolean) value);
                break;
            case HIDE_ICON:
                updatedProfile.setHideIcon((boolean) value);
                // Hiding the icon also asks the connection manager to refresh its state straight
                // away, before any save.
                profileManager.refreshState();
                break;
            case IGNORE_DND:
                updatedProfile.setIgnoreDnd((boolean) value);
                break;
            case IGNORE_WHEN_SCREEN_ON:
                updatedProfile.setIgnoreWhenScreenOn((boolean) value);
                break;
            case VOICE_REPLY_FIX:
                updatedProfile.setBluetoothVoiceReplyFix((boolean) value);
                break;
            case PRIVACY_MODE:
                updatedProfile.setPrivacyMode((boolean) value);
                break;
            case REPEAT_COUNT:
                updatedProfile.setRepeatCount((int) value);
                break;
            case SCO:
                updatedProfile.setBluetoothSco((boolean) value);
                break;
            case TRANSLATE:
                updatedProfile.setTranslate((boolean) value);
                break;
            case VOICE_REPLY:
                Boolean boolValue = (Boolean) value;
                // The microphone check runs only when purchaseManager reports any access and the
                // option is being turned on; a granted result needs no further action.
                if (purchaseManager.hasAnyAccess() && boolValue) {
                    permissionsManager.verifyRecordAudio(new PermissionChecker.PermissionListener() {
                        @Override
                        public void onGranted() {
                            // do nothing
                        }

                        @Override
                        public void onDenied(@NonNull String permission, int requestCode, int grantResult) {
                            setPermissionRequest(PermissionRequest.REQUEST_MICROPHONE_ASK);
                        }
                    });
                }

                // Turning voice reply off also clears the Bluetooth voice reply fix. Voice reply
                // itself is set whatever the permission result.
                if (!boolValue) {
                    updatedProfile.setBluetoothVoiceReplyFix(false);
                }
                updatedProfile.setVoiceReply(boolValue);
                break;
        }

        // notify change listeners without reloading from backend
        profileLiveData.setValue(updatedProfile);
    }

    public MutableLiveData<Profile> getProfileLiveData() {
        return profileLiveData;
    }

    public MutableLiveData<PermissionRequest> getPermissionRequestLiveData() {
        return permissionRequestLiveData;
    }

    public Profile getUpdatedProfile() {
        return updatedProfile;
    }

    /**
     * Hands updatedProfile to the repository and returns the repository's result LiveData for the
     * caller to observe.
     */
    public LiveData<Boolean> saveProfile() {
        return profileRepository.saveProfile(updatedProfile);
    }

    public LiveData<Boolean> deleteProfile() {
        return profileRepository.deleteProfile(updatedProfile);
    }

    /**
     * False before the first profile arrives; after that, true whenever the current hash differs
     * from the one recorded at load.
     */
    public boolean hasUnsavedChanges() {
        return updatedProfile != null && profileHash != updatedProfile.hashCode();
    }

    private void removeProfileObserver() {
        profileLiveData.removeObserver(profileObserver);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Removes the observer in case the model is cleared before the first value arrived;
        // LiveData ignores removal of an observer that is no longer registered.
        removeProfileObserver();
    }
}
