/*
 * Fills the Bluetooth device dialog with an All Bluetooth entry followed by one Device per device
 * bonded to the default adapter. Each entry is marked selected when its key appears in the saved
 * Bluetooth device preferences. When nothing is bonded, a preselected None row is shown instead.
 * Loading is cleared once the list is rebuilt, and DeviceAdapter draws the rows.
 */
package ui.devices.dialog;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import java.util.Set;

import models.Prefs;

import robj.readit.tomefree.R;

import ui.base.dialog.BaseDialog;
import ui.base.dialog.BaseDialogAdapter;

public class DeviceDialog extends BaseDialog<Device> {

	public DeviceDialog(Context context, BaseDialog.OnItemSelected listener) {
		super(context, listener);
	}

	@Override
	protected void loadItems() {

		// Clearing first keeps repeated loads from duplicating rows.
		getItems().clear();
		Device allContacts = new Device(
				"All Bluetooth",
				R.drawable.ic_add_bluetooth,
				getContext().getString(
						R.string.all_bluetooth));
		allContacts.selected = Prefs.getInstance()
				.getBluetoothDevices().contains("All Bluetooth");

		getItems().add(allContacts);

		Set<BluetoothDevice> devices = BluetoothAdapter
				.getDefaultAdapter().getBondedDevices();

		if (devices.size() > 0) {


			for (BluetoothDevice device : devices) {

				Device deviceToAdd = new Device(device);
				// Saved preferences are matched against bonded devices by hardware address.
				deviceToAdd.selected = Prefs.getInstance()
						.getBluetoothDevices()
						.contains(device.getAddress());
				getItems().add(deviceToAdd);

			}

		} else {


			Device none = new Device(
					"None",
					R.drawable.ic_add_bluetooth,
					getContext().getString(
							R.string.no_paired_devices));
			none.selected = true;
			getItems().add(none);

		}

		setLoading(false);

	}

	@Override
	protected BaseDialogAdapter createAdapter() {
		return new DeviceAdapter(getContext());
	}

}
