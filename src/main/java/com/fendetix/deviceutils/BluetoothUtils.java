package com.fendetix.deviceutils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

/**
 * The paired and the connected Bluetooth devices, from the default adapter.
 */
public class BluetoothUtils {

    public static boolean isBluetoothEnabled(Context context) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * The name the device gives, or its address when it gives none.
     */
    public static String getDeviceName(Context context, String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        String name = adapter == null ? null : adapter.getRemoteDevice(address).getName();
        return name != null ? name : address;
    }

    /**
     * Emits the paired devices once, then completes; empty when Bluetooth is off or absent.
     */
    public static Observable<List<PairedDevice>> loadBondedBluetoothDevices(Context context) {
        return Observable.fromCallable(() -> {
            List<PairedDevice> devices = new ArrayList<>();
            if (isBluetoothEnabled(context)) {
                for (BluetoothDevice device : BluetoothAdapter.getDefaultAdapter().getBondedDevices()) {
                    devices.add(new PairedDevice(device));
                }
            }
            return devices;
        });
    }

    /**
     * Emits the connected audio device (headset first, then media audio), or an empty value, and
     * completes.
     */
    public static Observable<OptionalValue<BluetoothDevice>> getConnectedDevice(Context context) {
        return Observable.create(emitter -> emitConnectedDevice(context, emitter, BluetoothProfile.HEADSET));
    }

    /**
     * Emits the connected device now and again each time a device connects or disconnects.
     */
    public static Observable<OptionalValue<BluetoothDevice>> observeBluetoothState(Context context) {
        Observable<Object> changes = Observable.create(emitter -> {
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    emitter.onNext(intent);
                }
            };
            context.registerReceiver(receiver, new IntentFilter(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED));
            emitter.setCancellable(() -> context.unregisterReceiver(receiver));
        });
        return changes.startWith(context).concatMap(change -> getConnectedDevice(context));
    }

    private static void emitConnectedDevice(Context context, ObservableEmitter<OptionalValue<BluetoothDevice>> emitter, int profile) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled() || !adapter.getProfileProxy(context, new BluetoothProfile.ServiceListener() {
            @Override
            public void onServiceConnected(int connectedProfile, BluetoothProfile proxy) {
                List<BluetoothDevice> devices = proxy.getConnectedDevices();
                adapter.closeProfileProxy(connectedProfile, proxy);
                if (devices.isEmpty() && profile == BluetoothProfile.HEADSET) {
                    emitConnectedDevice(context, emitter, BluetoothProfile.A2DP);
                } else {
                    emitter.onNext(new OptionalValue<>(devices.isEmpty() ? null : devices.get(0)));
                    emitter.onComplete();
                }
            }

            @Override
            public void onServiceDisconnected(int disconnectedProfile) {
            }
        }, profile)) {
            emitter.onNext(new OptionalValue<>(null));
            emitter.onComplete();
        }
    }

    /**
     * A paired device: its address is the id, its name the name.
     */
    public static class PairedDevice extends NetworkItem {
        PairedDevice(BluetoothDevice device) {
            super(device.getAddress(), device.getName());
        }
    }
}
