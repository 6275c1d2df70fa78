/*
 * Lists Wi-Fi networks or paired Bluetooth devices to choose as a profile trigger, and passes the
 * tapped item to a listener. loadDevicesFor clears the list and asks the presenter to load the
 * chosen kind; the presenter runs the permission checks and fills the list. Permission results
 * come back through onRequestPermissionsResult, which reloads, shows an error or leaves the
 * screen. The same PermissionChecker both shows rationales and judges grant results.
 */
package ui.profile_create.devicepicker;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.fendetix.radicallyreusable.base.list.ProgressAdapter;

import com.fendetix.radicallyreusable.base.list.BaseListFragment;

import java.util.HashMap;

import kotlin.jvm.internal.Reflection;

import managers.PermissionChecker;

import models.Trigger;

import robj.readit.tomefree.R;

public final class DevicePickerFragment extends BaseListFragment implements DevicePickerView {

    private final PermissionChecker permissionManager;

    private OnTriggerSelectedListener triggerListener;

    private HashMap<Integer, View> cachedViews;

    public DevicePickerFragment() {
        // Resolved from Koin's root scope at construction, before the fragment is attached.
        permissionManager = (PermissionChecker) org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(this).getScopeRegistry().getRootScope()
                .get(Reflection.getOrCreateKotlinClass(PermissionChecker.class), null, null);
    }

    @Override
    protected String getEmptyMessage() {
        return getString(R.string.progress_trigger_types);
    }

    @Override
    public void requestPermission(String permission, int requestCode, int rationaleRes) {
        // Called by the presenter when a check fails; the outcome returns through
        // onRequestPermissionsResult.
        permissionManager.showRationale(this, permission, requestCode, rationaleRes);
    }

    public final void loadDevicesFor(Trigger triggerType) {
        // Clearing first keeps old rows from showing while the new kind loads; trigger types other
        // than WIFI and BLUETOOTH leave the list empty.
        clearItems();
        switch (triggerType) {
            case WIFI:
                ((DevicePickerPresenter) getPresenter()).loadWifiDevicesWithPermission(requireActivity());
                break;
            case BLUETOOTH:
                ((DevicePickerPresenter) getPresenter()).loadBluetoothDevices(requireActivity());
                break;
            default:
                break;
        }
    }

    @Override
    public DevicePickerPresenter createPresenter() {
        return new DevicePickerPresenter();
    }

    public final OnTriggerSelectedListener getTriggerListener() {
        return triggerListener;
    }

    public final void setTriggerListener(OnTriggerSelectedListener triggerListener) {
        this.triggerListener = triggerListener;
    }

    @Override
    public ProgressAdapter createAdapter() {
        return createDeviceAdapter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCachedViews();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 105 is the Bluetooth request: a grant loads the devices, a denial gives a generic
        // message. Besides it, only 101 (location for Wi-Fi) is handled.
        if (requestCode == 105) {
            if (permissionManager.isGrantResultOk(grantResults)) {
                ((DevicePickerPresenter) getPresenter()).loadBluetoothDevices(requireActivity());
            } else {
                showMessage(R.string.error_unknown);
            }
            return;
        }
        if (requestCode != 101) {
            return;
        }
        if (permissionManager.isGrantResultOk(grantResults)) {
            ((DevicePickerPresenter) getPresenter()).loadWifiDevicesWithPermission(requireActivity());
        } else if (!((DevicePickerPresenter) getPresenter()).handleWifiPermissionDenied(requireActivity(), requestCode)) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        }
    }

    protected TriggerDeviceAdapter createDeviceAdapter() {
        TriggerDeviceAdapter adapter = new TriggerDeviceAdapter(getActivity());
        // The listener is read at click time, so one set after the adapter is built is still used;
        // with none set, taps do nothing.
        adapter.setOnTriggerClickListener(new TriggerDeviceAdapter.TriggerDeviceClickListener() {
            @Override
            public void onTriggerDeviceClicked(DeviceItem device) {
                OnTriggerSelectedListener listener = getTriggerListener();
                if (listener != null) {
                    listener.onTriggerSelected(device);
                }
            }
        });
        return adapter;
    }

    public void clearCachedViews() {
        HashMap<Integer, View> cache = cachedViews;
        if (cache != null) {
            cache.clear();
        }
    }

    public interface OnTriggerSelectedListener {
        void onTriggerSelected(DeviceItem device);
    }
}
