/*
 * Identity function handed to flatMapIterable, which then emits each bonded device of the loaded
 * list one by one; the list itself is returned unchanged.
 */
package ui.profile_create.devicepicker;

import com.fendetix.deviceutils.BluetoothUtils;

import io.reactivex.functions.Function;

import java.util.List;

final class BluetoothDeviceListIdentity implements Function<List<BluetoothUtils.PairedDevice>, List<BluetoothUtils.PairedDevice>> {

    static final BluetoothDeviceListIdentity INSTANCE = new BluetoothDeviceListIdentity();

    @Override
    public List<BluetoothUtils.PairedDevice> apply(List<BluetoothUtils.PairedDevice> it) {
        return it;
    }
}
