/*
 * Adapts Device items to device_row layouts for the base dialog adapter, creating one
 * DeviceViewHolder for each row view.
 */
package ui.devices.dialog;

import android.content.Context;
import android.view.View;

import robj.readit.tomefree.R;

import ui.base.dialog.BaseDialogAdapter;
import ui.base.dialog.BaseDialogViewHolder;

public class DeviceAdapter extends BaseDialogAdapter<Device> {

	public DeviceAdapter(Context context) {
		super(context);

	}

	@Override
	public int getLayoutId() {
		return R.layout.device_row;
	}

	@Override
	protected BaseDialogViewHolder createViewHolder(final View view) {

        return new DeviceViewHolder(view);

	}

	@Override
	protected boolean isSelectable(int position) {
		// Returns false for items whose selected flag is set, such as the None row that
		// DeviceDialog marks selected.
		return !getItem(position).selected;
	}

}
