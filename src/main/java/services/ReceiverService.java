/*
 * Keeps one broadcast receiver alive inside a sticky, foreground-started service and passes
 * headset, Bluetooth ACL and Wi-Fi network-state broadcasts on to ConnectionProfileManager. Every
 * static entry point just starts the service. onCreate shows the ongoing notification and
 * registers the receiver, and onDestroy unregisters it. onStartCommand maps the notification
 * actions NOT_NOW, PRIVACY_MODE and VOICE_REPLY to pause, force and override calls on the same
 * manager, which is looked up from Koin on each event.
 */
package services;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

import org.koin.java.KoinJavaComponent;

import managers.ConnectionProfileManager;
import utils.NotificationHelper;

/**
 * Keeps the connection receivers (headphones, Bluetooth, Wi-Fi) that switch profiles, and runs
 * the actions of the persistent profile notification: not now, privacy mode, voice reply.
 */
public class ReceiverService extends Service {

    /**
     * Registered only in onCreate and unregistered in onDestroy, so it is active for exactly as
     * long as this service instance exists.
     */
    private final BroadcastReceiver connectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectionProfileManager profileManager = getProfileManager();
            // String.valueOf turns a null action into the text "null", which matches no case and
            // falls to default; switching on a null String would throw instead.
            switch (String.valueOf(intent.getAction())) {
                case Intent.ACTION_HEADSET_PLUG:
                    // The headset broadcast sends state 1 when plugged in and 0 when unplugged; a
                    // missing extra defaults to 0 and is read as unplugged.
                    profileManager.setHeadphonesEnabled(intent.getIntExtra("state", 0) == 1);
                    break;
                case BluetoothDevice.ACTION_ACL_CONNECTED:
                case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                    // Both ACL actions share this call: the flag is true only for
                    // ACTION_ACL_CONNECTED, and the device extra tells which device changed.
                    profileManager.setBluetoothDeviceEnabled(BluetoothDevice.ACTION_ACL_CONNECTED.equals(intent.getAction()),
                            intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE));
                    break;
                case WifiManager.NETWORK_STATE_CHANGED_ACTION:
                    NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                    // Missing network info counts as disconnected.
                    profileManager.setWifiEnabled2(info != null && info.isConnected(), null);
                    break;
                default:
                    break;
            }
        }
    };

    public static void start(Context context) {
        // ContextCompat uses startForegroundService on newer API levels and startService on older
        // ones. Starting a service that is already running only delivers another onStartCommand,
        // so repeated calls never register a second receiver.
        ContextCompat.startForegroundService(context, new Intent(context, ReceiverService.class));
    }

    /**
     * Each of these entry points only starts the service, because its single receiver already
     * listens for all three kinds of connection.
     */
    public static void startHeadphonesReceiver(Context context) {
        start(context);
    }

    public static void startBluetoothReceiver(Context context) {
        start(context);
    }

    public static void startWifiReceiver(Context context) {
        start(context);
    }

    public static void onBluetoothProfileAdded(Context context) {
        start(context);
    }

    public static void onWifiProfileAdded(Context context) {
        start(context);
    }

    private ConnectionProfileManager getProfileManager() {
        // Looked up from Koin on every call rather than held in a field.
        return KoinJavaComponent.get(ConnectionProfileManager.class);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationHelper.showOngoingNotification(this);
        // The filter must list every action the switch handles, or that action never reaches
        // onReceive.
        IntentFilter filter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(connectionReceiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // When the system restarts a sticky service it can pass a null intent, so the action is
        // read null-safely and then matches no branch.
        String action = intent != null ? intent.getAction() : null;
        ConnectionProfileManager profileManager = getProfileManager();
        if ("NOT_NOW".equals(action)) {
            profileManager.setPaused(true);
        } else if ("PRIVACY_MODE".equals(action)) {
            profileManager.setForced(true);
        } else if ("VOICE_REPLY".equals(action)) {
            profileManager.toggleOverride();
        }
        // START_STICKY asks the system to recreate the service after it is killed, and the new
        // instance registers the receiver again in onCreate.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Pairs with the registerReceiver call in onCreate; the receiver must not outlive the
        // service.
        unregisterReceiver(connectionReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
