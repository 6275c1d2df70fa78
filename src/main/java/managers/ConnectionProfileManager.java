/*
 * Picks which sound profile is active by looking up stored profiles through a repository that
 * returns RxJava observables, then shows or cancels a persistent notification to match. reevaluate
 * runs a fallback chain: the "Default" profile, then "Headphones" if a headset is an output, then
 * "All Bluetooth" or the connected device's address, then the Wi-Fi network id; the first enabled
 * result is applied on the main thread. The set...Enabled methods react to single events and
 * either load one profile by id or rerun part or all of the chain. Only activeProfileId is kept,
 * and getActiveProfile reloads the profile from the repository by blocking each time. Three
 * disposables hold pending lookups, and every new lookup first disposes the pending ones so a
 * stale result can't land afterwards.
 */
package managers;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.net.wifi.WifiInfo;
import android.text.TextUtils;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import com.fendetix.deviceutils.BluetoothUtils;
import com.fendetix.deviceutils.OptionalValue;
import com.fendetix.deviceutils.WifiHelper;
import com.fendetix.radicallyreusable.base.components.Optional;
import com.fendetix.radicallyreusable.base.utils.VersionUtils;
import data.AppDataManager;
import models.Profile;
import utils.RatingNotifier;
import utils.NotificationHelper2;
import utils.SchedulerProvider;
import utils.ServiceLauncher;
import utils.StringProvider;

public class ConnectionProfileManager {
    private static final String TAG = ConnectionProfileManager.class.getSimpleName();

    private final AppDataManager profileRepository;
    private final RatingNotifier ratingNotifier;
    private final StringProvider stringProvider;
    private final Context context;
    private final PermissionChecker permissionChecker;
    private long delay;

    /**
     * Holds the Bluetooth-only lookup started by setBluetoothDeviceEnabled; profileDisposable
     * holds either a single-id lookup or the Wi-Fi-only lookup, so starting one replaces the
     * other.
     */
    private Disposable bluetoothDisposable;
    private Disposable defaultDisposable;
    private Disposable profileDisposable;
    /**
     * Id of the applied profile, or null when none is applied or after pausing; the Profile object
     * itself is re-read from the repository on demand.
     */
    private String activeProfileId;
    private boolean forced;
    private boolean paused;
    private int interruptionFilter;
    /**
     * Flipped by toggleOverride, reset whenever a profile is applied, and while set it blocks
     * canOfferVoiceReply.
     */
    private boolean toggled;

    /**
     * Output device types counted as headphones on Marshmallow and later; Bluetooth outputs are
     * not listed here and are handled by the Bluetooth step of the chain.
     */
    private static final Integer[] HEADSET_TYPES = {AudioDeviceInfo.TYPE_WIRED_HEADSET,
            AudioDeviceInfo.TYPE_WIRED_HEADPHONES, AudioDeviceInfo.TYPE_USB_HEADSET};

    public ConnectionProfileManager(Context context, AppDataManager profileRepository,
                                    RatingNotifier ratingNotifier, StringProvider stringProvider,
                                    PermissionChecker permissionChecker) {
        this.context = context;
        this.profileRepository = profileRepository;
        this.ratingNotifier = ratingNotifier;
        this.stringProvider = stringProvider;
        this.permissionChecker = permissionChecker;
        // The full chain starts during construction, so the repository must already be usable when
        // this object is built.
        reevaluate();
    }

    private ObservableSource<Optional<Profile>> loadWifiProfile(OptionalValue<WifiInfo> wifiState) {
        // With no Wi-Fi connection an empty Optional is emitted so the chain ends with no profile
        // rather than an error; otherwise the network id, as a string, is the profile id, e.g.
        // network id 3 looks up profile "3".
        if (wifiState.isEmpty()) return Observable.just(new Optional<>(null));
        else return profileRepository.getProfileOptional(String.valueOf(wifiState.get().getNetworkId()));
    }

    private ObservableSource<Optional<Profile>> resolveBluetoothProfile(
            OptionalValue<BluetoothDevice> bluetoothDeviceOptional, Optional<Profile> allBluetoothProfile) {
        // An enabled "All Bluetooth" profile takes precedence over per-device profiles; otherwise
        // the device address is the id. The device is never empty here because
        // loadBluetoothProfile checks it first.
        if (allBluetoothProfile.isEmpty() || !allBluetoothProfile.get().isEnabled())
            return profileRepository.getProfileOptional(bluetoothDeviceOptional.get().getAddress());
        else return Observable.just(allBluetoothProfile);
    }

    /**
     * The timer's tick value is ignored; only the wait before this query matters.
     */
    private ObservableSource<OptionalValue<WifiInfo>> checkWifiConnected(Long aLong) {
        return WifiHelper.observeWifiInfo(context);
    }

    /**
     * Applying a profile, or none, clears paused, toggled and forced, so a manual override never
     * carries over to the next profile. With null, refreshState cancels the notification before
     * the read service is started.
     */
    private void applyProfile(Profile profile) {
        setPaused(false);
        toggled = false;
        forced = false;
        activeProfileId = profile != null ? profile.getId() : null;
        refreshState();
        if (profile == null) ServiceLauncher.startReadService(context);
    }

    /**
     * A missing or disabled profile is treated as absent: state is cleared and the full chain
     * rerun to find the next candidate.
     */
    private void onProfileLoaded(String profileId, Optional<Profile> profileOptional) {
        if (profileOptional.isEmpty() || !profileOptional.get().isEnabled()) {
            Log.d(TAG, "Profile with id " + profileId + " not found, reevaluating..");
            applyProfile(null);
            reevaluate();
        } else {
            Log.d(TAG, "Setting profile " + profileId + ".." );
            applyProfile(profileOptional.get());
        }
    }

    /**
     * When enabling, pending lookups are disposed first so an older result can't overwrite this
     * one. Enabling the profile that is already active does nothing. Disabling acts only when that
     * profile, or no profile, is active.
     */
    private void setProfileEnabled(boolean enabled, String profileId) {
        if (enabled) disposeSubscriptions();
        Log.d(TAG, "Checking generic of id " + profileId + " enabled " + enabled + "..");
        if (enabled && (getActiveProfile() == null || !getActiveProfile().getId().equals(profileId))) {
            Log.d(TAG, "Getting profile " + profileId + ".." );
            profileDisposable = profileRepository.getProfileOptional(profileId)
                    .observeOn(SchedulerProvider.mainThreadScheduler())
                    .subscribe(optional -> onProfileLoaded(profileId, optional), throwable -> handleGenericError(throwable));
        } else if (!enabled && (getActiveProfile() == null || getActiveProfile().getId().equals(profileId))) {
            Log.d(TAG, "Disabling profile " + profileId + ", reevaluating..");
            applyProfile(null);
            reevaluate();
        }
    }

    /**
     * Any failed single-id lookup clears the active profile and falls back to the full chain.
     */
    private void handleGenericError(Throwable error) {
        error.printStackTrace();
        applyProfile(null);
        reevaluate();
    }

    /**
     * Last step of the chain; fallbackToWifi returns the Wi-Fi profile without checking it, so a
     * disabled Wi-Fi profile is turned into an empty result here.
     */
    private static ObservableSource<Optional<Profile>> validateProfile(Optional<Profile> profileOptional) {
        return profileOptional.isEmpty() || !profileOptional.get().isEnabled() ?
                Observable.just(new Optional<>(null)) : Observable.just(profileOptional);
    }

    /**
     * Each fallback passes an enabled profile through unchanged and otherwise asks the next
     * source; the Wi-Fi source is last.
     */
    private ObservableSource<Optional<Profile>> fallbackToWifi(Optional<Profile> profileOptional) {
        if (profileOptional.isEmpty() || !profileOptional.get().isEnabled()) return loadWifiDelayed();
        else return Observable.just(profileOptional);
    }

    private ObservableSource<Optional<Profile>> fallbackToBluetooth(Optional<Profile> profileOptional) {
        if (profileOptional.isEmpty() || !profileOptional.get().isEnabled()) return loadBluetoothDelayed();
        else return Observable.just(profileOptional);
    }


    private ObservableSource<Optional<Profile>> fallbackToHeadphones(Optional<Profile> profileOptional) {
        if (profileOptional.isEmpty() || !profileOptional.get().isEnabled()) return loadHeadphoneProfile();
        else return Observable.just(profileOptional);
    }

    /**
     * Fields stay null until their first subscription, hence the null checks.
     */
    private void disposeSubscriptions() {
        if (defaultDisposable != null && !defaultDisposable.isDisposed()) defaultDisposable.dispose();
        if (bluetoothDisposable != null && !bluetoothDisposable.isDisposed()) bluetoothDisposable.dispose();
        if (profileDisposable != null && !profileDisposable.isDisposed()) profileDisposable.dispose();
    }

    private Observable<Optional<Profile>> loadHeadphoneProfile() {
        boolean areHeadphonesConnected;
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // API 23 and later scans the current output devices; older versions only report a wired
        // headset through isWiredHeadsetOn.
        if (VersionUtils.isAtLeastMarshmallow()) {
            AudioDeviceInfo[] devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
            Log.d(TAG, String.valueOf(devices.length) + " audio devices found..");
            areHeadphonesConnected = false;
            for (AudioDeviceInfo device : devices) {
                // getType returns an int that is boxed to Integer, so contains on the boxed
                // HEADSET_TYPES list compares by value.
                if (device != null && Arrays.asList(HEADSET_TYPES).contains(device.getType())) {
                    Log.d(TAG, device.getProductName() + " headset device found..");
                    areHeadphonesConnected = true;
                    break;
                }
            }
        } else areHeadphonesConnected = audioManager.isWiredHeadsetOn();

        // Only a connected headset leads to the "Headphones" lookup; otherwise the result is empty
        // and the chain moves on.
        return areHeadphonesConnected ? profileRepository.getProfileOptional("Headphones") :
                Observable.just(new Optional<>(null));
    }

    /**
     * The device query runs after a 500 ms timer, and subscribeOn moves the subscription to the IO
     * scheduler; results are observed on the main thread by the callers.
     */
    private Observable<Optional<Profile>> loadBluetoothDelayed() {
        return Observable.timer(500, TimeUnit.MILLISECONDS)
                .flatMap(aLong -> checkBluetoothConnected(aLong))
                .subscribeOn(SchedulerProvider.ioScheduler())
                .flatMap(bluetoothDeviceOptional -> loadBluetoothProfile(bluetoothDeviceOptional));
    }

    private Observable<Optional<Profile>> loadWifiDelayed() {
        return Observable.timer(500, TimeUnit.MILLISECONDS)
                .flatMap(aLong -> checkWifiConnected(aLong))
                .subscribeOn(SchedulerProvider.ioScheduler())
                .flatMap(wifiStateOptional -> loadWifiProfile(wifiStateOptional));
    }

    private ObservableSource<OptionalValue<BluetoothDevice>> checkBluetoothConnected(Long aLong) {
        return BluetoothUtils.getConnectedDevice(context);
    }

    private ObservableSource<Optional<Profile>> loadBluetoothProfile(OptionalValue<BluetoothDevice> bluetoothDeviceOptional) {
        if (bluetoothDeviceOptional.isEmpty())
            return Observable.just(new Optional<>(null));
        else return profileRepository.getProfileOptional("All Bluetooth")
                .flatMap(optional -> resolveBluetoothProfile(bluetoothDeviceOptional, optional));
    }

    /**
     * An empty result becomes null, which clears state and starts the read service through
     * applyProfile.
     */
    private void applyResult(Optional<Profile> profileOptional) {
        applyProfile(!profileOptional.isEmpty() ? profileOptional.get() : null);
    }

    private void handleWifiError(Throwable e) {
        e.printStackTrace();
        applyProfile(null);
        reevaluate();
    }

    private void handleBluetoothError(Throwable e) {
        e.printStackTrace();
        applyProfile(null);
        reevaluate();
    }



    public void reevaluate() {
        disposeSubscriptions();
        // Default first, then headphones, bluetooth and wifi; the first enabled profile wins
        defaultDisposable = profileRepository.getProfileOptional("Default")
                .flatMap(optional -> fallbackToHeadphones(optional))
                .flatMap(optional -> fallbackToBluetooth(optional))
                .flatMap(optional -> fallbackToWifi(optional))
                .flatMap(optional -> validateProfile(optional))
                .observeOn(SchedulerProvider.mainThreadScheduler())
                .subscribe(optional -> applyResult(optional), throwable -> {
                    // A failure in the chain only prints the stack trace; the current profile and
                    // notification stay as they were.
                    throwable.printStackTrace();
                });
    }

    /**
     * Redraws the notification so the new interruption filter takes effect straight away.
     */
    public void setInterruptionFilter(int interruptionFilter) {
        this.interruptionFilter = interruptionFilter;
        refreshState();
    }

    /**
     * Only stored and returned by getDelay here.
     */
    public void setDelay(long delay) {
        this.delay = delay;
    }

    /**
     * Unlike setProfileEnabled, the given object is applied directly without a repository lookup.
     * Disabling with a null profile clears whatever is active, e.g. active "Default" and
     * updateProfile(null, false) clears it and reruns the chain.
     */
    public void updateProfile(Profile profile, boolean enabled) {
        if (enabled && profile != null && (getActiveProfile() == null || !getActiveProfile().getId().equals(profile.getId()))) {
            applyProfile(profile);
        } else if (!enabled && getActiveProfile() != null && (profile == null || getActiveProfile().getId().equals(profile.getId()))) {
            applyProfile(null);
            reevaluate();
        }
    }

    public void setQuickTileEnabled(boolean enabled) {
        // The quick settings tile maps to the fixed profile id "quick_tile".
        setProfileEnabled(enabled, "quick_tile");
    }

    public void setBluetoothDeviceEnabled(boolean enabled, BluetoothDevice device) {
        // A null device is a Bluetooth event with no specific device: enabling reruns only the
        // Bluetooth step, disabling clears state and reruns the chain only if a profile is active.
        if (device == null && enabled) disposeSubscriptions();
        if (device == null) {
            Log.d(TAG, "Device was null..");
            if (enabled) {
                Log.d(TAG, "Reevaluating bluetooth only..");
                bluetoothDisposable = loadBluetoothDelayed()
                        .observeOn(SchedulerProvider.mainThreadScheduler())
                        .subscribe(optional -> onBluetoothEvaluated(optional), throwable -> handleBluetoothError(throwable));
            } else {
                if (getActiveProfile() != null) {
                    Log.d(TAG, "Device was null, reevaluating all..");
                    applyProfile(null);
                    reevaluate();
                }
            }
        } else {
            // The device address is the profile id, the same key resolveBluetoothProfile uses.
            setProfileEnabled(enabled, device.getAddress());
        }
    }

    /**
     * An empty Bluetooth result still falls back to the full chain, which can select Default,
     * Headphones or Wi-Fi.
     */
    private void onBluetoothEvaluated(Optional<Profile> optional) {
        Log.d(TAG, "setBluetoothEnabled() eval result was empty = " + optional.isEmpty() + "..");
        if (!optional.isEmpty()) applyProfile(optional.get());
        else {
            applyProfile(null);
            reevaluate();
        }
    }

    /**
     * Mirrors setBluetoothDeviceEnabled, with an empty or null id standing for a Wi-Fi event
     * without a known network.
     */
    public void setWifiEnabled2(boolean enabled, String profileId) {
        if (TextUtils.isEmpty(profileId) && enabled) disposeSubscriptions();
        if (TextUtils.isEmpty(profileId)) {
            Log.d(TAG, "Device was null..");
            if (enabled) {
                Log.d(TAG, "Reevaluating wifi only..");
                profileDisposable = loadWifiDelayed()
                        .observeOn(SchedulerProvider.mainThreadScheduler())
                        .subscribe(this::onWifiEvaluated, throwable -> handleWifiError(throwable));
            } else {
                if (getActiveProfile() != null) {
                    Log.d(TAG, "Device was null, reevaluating all..");
                    applyProfile(null);
                    reevaluate();
                }
            }
        } else setProfileEnabled(enabled, profileId);
    }

    /**
     * Same handling as onBluetoothEvaluated, for the Wi-Fi-only lookup.
     */
    private void onWifiEvaluated(Optional<Profile> optional) {
        Log.d(TAG, "setWifiEnabled() eval result was empty = " + optional.isEmpty() + "..");
        if (!optional.isEmpty()) applyProfile(optional.get());
        else {
            applyProfile(null);
            reevaluate();
        }
    }

    public void setHeadphonesEnabled(boolean enabled) {
        setProfileEnabled(enabled, "Headphones");
    }

    /**
     * Paused wins over an applied profile; the null check costs a blocking repository lookup.
     */
    public boolean isActive() {
        return !paused && getActiveProfile() != null;
    }

    /**
     * Blocks on the repository's first emission on every call, including from the main thread. An
     * empty id returns null without a lookup; an id whose profile was deleted also returns null
     * while activeProfileId stays set.
     */
    public Profile getActiveProfile() {
        Optional<Profile> profileOptional;
        return TextUtils.isEmpty(activeProfileId) ? null :
                ((profileOptional = profileRepository.getProfileOptional(activeProfileId).blockingFirst())).isEmpty()
                        ? null : profileOptional.get();
    }


    /**
     * Pausing clears the active id and forced and cancels the notification; unpausing only clears
     * the flag, and no profile returns until one is applied again.
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
        if (paused) {
            forced = false;
            activeProfileId = null;
            NotificationHelper2.cancelNotification(context);
        }
    }

    /**
     * The rating prompt is considered only when no profile is active, i.e. each time the
     * notification is cancelled here.
     */
    public void refreshState() {
        if (isActive()) {
            NotificationHelper2.showPersistentNotification(
                    this, context, getActiveProfile(), stringProvider, isForced(), interruptionFilter);
        } else {
            NotificationHelper2.cancelNotification(context);
            if (ratingNotifier.buildRatingDialog(context).shouldShow())
                ratingNotifier.showRatingNotification(context);
        }
    }

    /**
     * Shown in the notification through isForced; cleared again by the next applyProfile or pause.
     */
    public void setForced(boolean forced) {
        this.forced = forced;
        refreshState();
    }

    public void toggleOverride() {
        toggled = !toggled;
        refreshState();
    }

    public boolean isForced() {
        return forced;
    }

    public long getDelay() {
        return delay;
    }

    public boolean isToggled() {
        return toggled;
    }

    /**
     * All four conditions must hold: a profile is active, voice reply is on, the permission check
     * passes, and the override is not toggled.
     */
    public boolean canOfferVoiceReply() {
        // getActiveProfile is called twice, so this does two blocking lookups.
        return getActiveProfile() != null && getActiveProfile().isVoiceReply()
                && permissionChecker.verifyWifiLocationDefault() && !toggled;
    }
}
