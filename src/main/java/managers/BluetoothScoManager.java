/*
 * Wraps Android Bluetooth and audio APIs for headset voice input. observeScoState turns
 * ACTION_SCO_AUDIO_STATE_CHANGED broadcasts into a Flowable that emits true on each SCO
 * connection. connectHeadset opens a HEADSET profile proxy and starts voice recognition on the
 * first connected device that accepts it. stopVoiceRecognition opens a proxy again to stop it on a
 * given device. Results arrive asynchronously through HeadsetListener and ReadyCallback rather
 * than as return values. Each proxy is closed inside its own onServiceConnected, so no proxy is
 * kept between calls.
 */
package managers;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.util.Log;

import data.AppDataManager;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;

/**
 * Creates observable which can be used to get notification of Bluetooth SCO state and begin Bluetooth SCO
 */
public class BluetoothScoManager {

    private final Context context;
    /**
     * Supplies the active profile whose Bluetooth voice reply setting gates connectHeadset. A null
     * active profile makes connectHeadset report the headset as unavailable.
     */
    private final ConnectionProfileManager profileManager;
    private final AppDataManager dataManager;

    public BluetoothScoManager(Context context, ConnectionProfileManager profileManager, AppDataManager dataManager) {
        this.context = context;
        this.profileManager = profileManager;
        this.dataManager = dataManager;
    }

    /**
     * Runs as the emitter's cancellable. unregisterReceiver throws when the receiver is not
     * registered, so the exception is caught and a repeated cancel does not propagate an error.
     */
    private void unregisterScoReceiver(final BroadcastReceiver broadcastReceiver) {
        try {
            context.unregisterReceiver(broadcastReceiver);
            d.a.a.b_2.a("Unregistered sco receiver..");
        } catch (Exception e) {
            d.a.a.b_2.a("Sco receiver was not registered..");
        }
    }

    /**
     * Registers a receiver whose lifetime is tied to the emitter. It emits true for every SCO
     * connected broadcast and never completes or errors on its own.
     */
    private void registerScoReceiver(final FlowableEmitter<Boolean> emitter) {

        final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // -1 is the fallback when the extra is absent, and it never equals
                // SCO_AUDIO_STATE_CONNECTED, so such intents emit nothing. Other states, such as
                // disconnected, are also ignored.
                int audioState = intent.getIntExtra("android.media.extra.SCO_AUDIO_STATE", -1);
                d.a.a.b_2.b("Sco receiver called..");
                d.a.a.b_2.a("Audio SCO state: " + audioState);
                if (AudioManager.SCO_AUDIO_STATE_CONNECTED == audioState) {
                    emitter.onNext(true);
                }
            }
        };
        // Disposing the subscription runs this cancellable, which removes the receiver. Without it
        // the receiver would stay registered and keep emitting to a disposed emitter.
        emitter.setCancellable(() -> unregisterScoReceiver(broadcastReceiver));

        d.a.a.b_2.a("Registering Sco receiver..");
        IntentFilter filter = new IntentFilter();
        filter.setPriority(999);
        filter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_CHANGED);
        context.registerReceiver(broadcastReceiver, filter);
        d.a.a.b_2.a("Sco receiver registered..");
    }

    /**
     * False when the device has no Bluetooth adapter (getDefaultAdapter returns null) or when the
     * adapter is switched off.
     */
    private boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * Creates a flowable which emits when the Bluetooth SCO audio state becomes connected
     *
     */
    public Flowable<Boolean> observeScoState() {

        // The Flowable is cold, so each subscription registers its own receiver. BUFFER keeps
        // every emitted true while a subscriber lags, so no connection event is dropped.
        return Flowable.create(emitter -> registerScoReceiver(emitter), BackpressureStrategy.BUFFER);
    }

    /**
     * Connects to bluetooth headset and begins voice recognition. {@code BluetoothScoManager.HeadsetListener}
     * will notify when headset is ready for use.
     */
    public void connectHeadset(HeadsetListener headsetListener) {

        // All three conditions must hold before any proxy is requested. Otherwise the listener is
        // told synchronously that the headset is unavailable.
        if (profileManager.getActiveProfile() != null && profileManager.getActiveProfile().getBluetoothVoiceReplyFix() && isBluetoothEnabled()) {

            BluetoothProfile.ServiceListener headsetServiceListener = new BluetoothProfile.ServiceListener() {

                @Override
                public void onServiceConnected(int profile, BluetoothProfile proxy) {

                    Log.d(getClass().getSimpleName(), "On service connected..");
                    // The callback is ignored for any profile other than HEADSET: the listener is
                    // not notified and that proxy is not closed.
                    if (profile == BluetoothProfile.HEADSET) {

                        boolean headsetConnected = false;
                        if (proxy instanceof BluetoothHeadset) {

                            Log.d(getClass().getSimpleName(), "Is bluetooth headset instance..");
                            BluetoothHeadset headset = (BluetoothHeadset) proxy;
                            // Tries each connected device in order and stops at the first one
                            // where startVoiceRecognition returns true. With no connected devices,
                            // or none accepting, headsetConnected stays false.
                            for (BluetoothDevice device : proxy.getConnectedDevices()) {

                                if (headset.startVoiceRecognition(device)) {

                                    Log.d(getClass().getSimpleName(), "Started voice recognition..");
                                    headsetConnected = true;
                                    headsetListener.onHeadsetConnected(headset, device);
                                    break;
                                }
                            }

                        }
                        // Gives the listener exactly one outcome from this callback: either
                        // connected, reported above, or unavailable, reported here.
                        if (!headsetConnected) {

                            headsetListener.onHeadsetUnavailable();
                        }
                        // Closed once the listener has been notified, whether or not voice
                        // recognition started.
                        BluetoothAdapter.getDefaultAdapter().closeProfileProxy(profile, proxy);
                    }
                }

                @Override
                public void onServiceDisconnected(int profile) {
                    Log.d(getClass().getSimpleName(), "On service disconnected..");

                    // A disconnect of the proxy service is also reported as unavailable, so the
                    // listener can receive this after an earlier onHeadsetConnected.
                    headsetListener.onHeadsetUnavailable();
                }
            };

            // Asynchronous: the outcome arrives later through headsetServiceListener, and the
            // boolean returned by getProfileProxy is ignored.
            BluetoothAdapter.getDefaultAdapter().getProfileProxy(context, headsetServiceListener, BluetoothProfile.HEADSET);
        } else {

            headsetListener.onHeadsetUnavailable();
        }
    }

    /**
     * Stops voice recognition on the given device if it is still connected, then calls
     * onReadyToRead on the callback, which may be null. The ready signal also fires when Bluetooth
     * is off, when the device is not found, and when the service disconnects.
     */
    public void stopVoiceRecognition(final ReadyCallback callback, BluetoothDevice device) {

        if (isBluetoothEnabled()) {

            BluetoothProfile.ServiceListener serviceListener = new BluetoothProfile.ServiceListener() {
                @Override
                public void onServiceConnected(int profile, BluetoothProfile proxy) {

                    Log.d(getClass().getSimpleName(), "On service connected..");

                    if (profile == BluetoothProfile.HEADSET) {

                        if (proxy instanceof BluetoothHeadset) {

                            Log.d(getClass().getSimpleName(), "Is bluetooth headset instance..");
                            BluetoothHeadset headset = (BluetoothHeadset) proxy;
                            for (BluetoothDevice bluetoothDevice : proxy.getConnectedDevices()) {

                                // Matches with BluetoothDevice.equals, which compares hardware
                                // addresses. If the device is no longer connected, nothing is
                                // stopped.
                                if (bluetoothDevice.equals(device)) {

                                    Log.d(getClass().getSimpleName(), "Stopping voice recognition..");

                                    headset.stopVoiceRecognition(device);
                                    break;
                                }
                            }
                        }
                        // Runs even when no matching device was found, so a waiting caller is
                        // released once the HEADSET proxy connects.
                        if (callback != null) {

                            callback.onReadyToRead();
                        }
                        BluetoothAdapter.getDefaultAdapter().closeProfileProxy(profile, proxy);
                    }
                }

                @Override
                public void onServiceDisconnected(int profile) {
                    if (callback != null) {

                        callback.onReadyToRead();
                    }
                }
            };

            BluetoothAdapter.getDefaultAdapter().getProfileProxy(context, serviceListener, BluetoothProfile.HEADSET);
        } else {

            // When Bluetooth is off or absent, no proxy is requested and the callback fires
            // synchronously.
            if (callback != null) {

                callback.onReadyToRead();
            }
        }
    }

    /**
     * Interface used to notify user when Bluetooth device configuration has ended
     */
    public static interface ReadyCallback {
        void onReadyToRead();
    }

    /**
     * Receives the asynchronous result of connectHeadset. If the proxy service disconnects,
     * onHeadsetUnavailable can follow an earlier onHeadsetConnected.
     */
    public static interface HeadsetListener {
        void onHeadsetUnavailable();

        /**
         * Gives the headset proxy and the device on which voice recognition started; that device
         * can later be passed to stopVoiceRecognition.
         */
        void onHeadsetConnected(BluetoothHeadset headset, BluetoothDevice bluetoothDevice);
    }
}
