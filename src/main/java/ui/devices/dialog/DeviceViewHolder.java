/*
 * Shows a device item's icon and title in a dialog row. The icon starts dimmed, and a disabled row
 * is faded and made unclickable.
 */
package ui.devices.dialog;

import android.os.Build;
import android.support.v4.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import ui.base.dialog.DialogViewHolder;

public class DeviceViewHolder extends DialogViewHolder<DeviceItem>
{
	@BindView(R.id.icon)
	ImageView icon;
	@BindView(R.id.title)
	TextView title;

	public DeviceViewHolder(View itemView)
	{
		super(itemView);

		// On API 18 and up only the image is dimmed, to 50 of 255, so the view alpha set in
		// setEnabled multiplies with it. Older versions dim the whole view, and setEnabled
		// overwrites that.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
			icon.setImageAlpha(50);
		else
			icon.setAlpha(0.5f);
	}

	@Override
	public void bind(DeviceItem data)
	{
		icon.setImageResource(data.iconRes);
		title.setText(data.title);
	}

	@Override
	public void setEnabled(boolean enabled)
	{
		if (!enabled) {
			icon.setAlpha(0.4f);
			title.setAlpha(0.4f);
			itemView.setClickable(false);
		}
		else {
			icon.setAlpha(1.f);
			title.setAlpha(1.f);
			itemView.setClickable(true);
		}
	}

}
