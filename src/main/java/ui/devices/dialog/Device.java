/*
 * Holds the label, icon, address and selection flag for one row of the Bluetooth device dialog. It
 * is built either from a bonded BluetoothDevice or from fixed values for placeholder rows.
 */
package ui.devices.dialog;

import android.bluetooth.BluetoothDevice;

import robj.readit.tomefree.R;

import utils.BluetoothUtils;

public class Device {

	public String name;
	public boolean selected;
	public int iconRes;
	public String address;

	public Device(BluetoothDevice bluetoothDevice) {
		this.name = bluetoothDevice.getAddress();
		this.address = BluetoothUtils.getDeviceName(bluetoothDevice);
		this.iconRes = R.drawable.ic_bluetooth;
	}

	public Device(String name, int iconRes, String address) {
		super();
		this.name = name;
		this.address = address;
		this.iconRes = iconRes;
	}
}
