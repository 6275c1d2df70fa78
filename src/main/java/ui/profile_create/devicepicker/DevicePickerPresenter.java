/*
 * Loads the devices a profile trigger can be bound to, Wi-Fi networks or bonded Bluetooth devices,
 * after a permission check, and pushes them to the view as DeviceItem rows. Each load turns a
 * stream of the current connection into a full list. It marks the connected entry selected and
 * disables entries that already have a stored profile. showDevices subscribes on the IO scheduler
 * and delivers on the main thread, disposing any earlier load first. The Wi-Fi path may retry its
 * permission request once.
 */
package ui.profile_create.devicepicker;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.net.wifi.WifiInfo;

import com.fendetix.deviceutils.BluetoothUtils;
import com.fendetix.deviceutils.WifiHelper;
import com.fendetix.radicallyreusable.base.mvp.core.BasePresenter;

import data.AppDataManager;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Objects;

import managers.PermissionChecker;

import robj.readit.tomefree.R;

import utils.SchedulerProvider;

public final class DevicePickerPresenter extends BasePresenter<DevicePickerView> {

    /**
     * Looked up per device id to learn whether a profile already exists for it.
     */
    private final AppDataManager repository =
            org.koin.java.KoinJavaComponent.get(AppDataManager.class);

    private final PermissionChecker permissionManager =
            org.koin.java.KoinJavaComponent.get(PermissionChecker.class);

    /**
     * Set on the first retried Wi-Fi denial and never reset here, so the retry happens at most
     * once per presenter.
     */
    private boolean permissionRequested;

    /**
     * The live device subscription, kept so the next load can cancel it.
     */
    private Disposable devicesDisposable;

    public final void loadWifiDevicesWithPermission(Activity context) {
        // With permission, the configured networks load straight away; otherwise the view requests
        // it, and the fragment calls back here on a grant.
        permissionManager.verifyWifiLocation(new PermissionChecker.PermissionListener() {
            @Override
            public void onGranted() {
                loadWifiDevices(context);
            }

            @Override
            public void onDenied(String permission, int requestCode, int rationaleRes) {
                DevicePickerView view = getView();
                if (view != null) {
                    view.requestPermission(permission, requestCode, rationaleRes);
                }
            }
        });
    }


    // Retries the location permission request once after it was denied
    public final boolean handleWifiPermissionDenied(Activity context, int requestCode) {
        boolean handled = true;
        // For example, a first denial of request 101 sets the flag, re-runs the check and returns
        // true; a second denial, or any other code, returns false.
        if (requestCode != 101 || permissionRequested) {
            handled = false;
        } else {
            permissionRequested = true;
            loadWifiDevicesWithPermission(context);
        }
        return handled;
    }


    public final void loadBluetoothDevices(Context context) {
        permissionManager.verifyBluetooth(new PermissionChecker.PermissionListener() {
            @Override
            public void onGranted() {
                // With Bluetooth switched off, the load ends with an error message and no list.
                if (BluetoothUtils.isBluetoothEnabled(context)) {
                    Observable<List<DeviceItem>> o = BluetoothUtils.observeBluetoothState(context).flatMap(it -> {
                        // The state stream emits an optional device; its address becomes the
                        // selected id, or null when nothing is present, so that no row matches.
                        String selectedId = !it.isEmpty() ? ((BluetoothDevice) it.get()).getAddress().toString() : null;

                        // Every emission rebuilds the whole list: each bonded device is looked up
                        // in the repository and marked enabled only when no profile exists for it.
                        // flatMap may interleave the lookups, so this list is unsorted and its
                        // order can vary.
                        return BluetoothUtils.loadBondedBluetoothDevices(context)
                                .flatMapIterable(BluetoothDeviceListIdentity.INSTANCE)
                                .flatMap(device -> repository.getProfileOptional(device.getUniqueIdentifier())
                                        .map(optional -> new DeviceItem(device.getUniqueIdentifier(),
                                                BluetoothUtils.getDeviceName(context, device.getUniqueIdentifier()),
                                                Objects.equals(selectedId, device.getUniqueIdentifier()),
                                                optional.isEmpty())))
                                .toList()
                                .toObservable();
                    });
                    showDevices(o);
                } else {
                    DevicePickerView view = getView();
                    if (view != null) {
                        view.showError(R.string.error_enable_bluetooth);
                    }
                }
            }

            @Override
            public void onDenied(String permission, int requestCode, int rationaleRes) {
                // The view asks for the permission; a denial there is not retried (the fragment
                // shows a generic message).
                DevicePickerView view = getView();
                if (view != null) {
                    view.requestPermission(permission, requestCode, rationaleRes);
                }
            }
        });
    }

    private void loadWifiDevices(Activity activity) {
        Observable<List<DeviceItem>> o = WifiHelper.observeWifiInfo(activity).flatMap(it -> {
            // The connected network's numeric id, as a string, is compared to each configured
            // network's identifier to pick the selected row.
            String selectedId = !it.isEmpty() ? String.valueOf(((WifiInfo) it.get()).getNetworkId()) : null;
            return WifiHelper.loadConfiguredNetworks(activity)
                    .flatMapIterable(WifiDeviceListIdentity.INSTANCE)
                    .flatMap(device -> repository.getProfileOptional(device.getUniqueIdentifier())
                            .map(optional -> {
                                String name = device.getName();
                                // A name wrapped in double quotes loses them, so Home inside
                                // quotes (6 characters) becomes Home (4); a name with a quote on
                                // one side only stays as is.
                                if (name.startsWith("\"") && name.endsWith("\"")) {
                                    name = name.substring(1, name.length() - 1);
                                }
                                return new DeviceItem(device.getUniqueIdentifier(),
                                        name,
                                        Objects.equals(selectedId, device.getUniqueIdentifier()), optional.isEmpty());
                            }))
                    .toSortedList(DeviceNameComparator.INSTANCE)
                    .toObservable();
        });
        showDevices(o);
    }

    private void showDevices(Observable<List<DeviceItem>> o) {
        DevicePickerView view = getView();
        if (view != null) {
            view.showEmpty();
        }
        if (devicesDisposable != null) {
            // Disposing the earlier load keeps a slower old result from overwriting the new list.
            devicesDisposable.dispose();
        }
        addDisposable(devicesDisposable = o.subscribeOn(SchedulerProvider.ioScheduler())
                .observeOn(SchedulerProvider.mainThreadScheduler())
                .subscribe(deviceModels -> {
                    // A non-empty list replaces all rows; an empty one shows the no-paired-devices
                    // message for either device kind.
                    if (!deviceModels.isEmpty()) {
                        DevicePickerView itemsView = getView();
                        if (itemsView != null) {
                            itemsView.clearItems();
                            itemsView.addItems(deviceModels);
                        }
                    } else {
                        DevicePickerView errorView = getView();
                        if (errorView != null) {
                            errorView.showError(R.string.error_no_paired_devices);
                        }
                    }
                    // Progress hides after every emission, including each rebuild after a later
                    // state change.
                    DevicePickerView progressView = getView();
                    if (progressView != null) {
                        progressView.hideProgress();
                    }
                }, throwable -> {
                    // On failure, progress hides and the Bluetooth-search error shows, whichever
                    // kind was loading.
                    throwable.printStackTrace();
                    DevicePickerView progressView = getView();
                    if (progressView != null) {
                        progressView.hideProgress();
                    }
                    DevicePickerView errorView = getView();
                    if (errorView != null) {
                        errorView.showError(R.string.error_finding_bluetooth_devices);
                    }
                }));
    }

}
