/*
 * Holds one app row binding and passes the app, the icon size and the selection flag to it.
 */
package ui.apps;

import android.view.View;

import com.fendetix.radicallyreusable.base.ui.BaseViewHolder;

import models.App;

import robj.readit.tomefree.R;
import app.binding.SettingsItemBaseBinding;

public class AppViewHolder extends BaseViewHolder {

	private final SettingsItemBaseBinding binding;
	/**
	 * Apps list icon size
	 */
	private final int iconSize;

	public AppViewHolder(SettingsItemBaseBinding binding) {
		super(binding.getRoot());
		this.binding = binding;
		// Read once per holder rather than on every bind.
		iconSize = itemView.getResources().getDimensionPixelSize(R.dimen.app_list_icon_size);
	}

	/**
	 * The same listener goes to all five checkboxes; the adapter tells them apart by view id.
	 */
	public void setClickListener(View.OnClickListener clickListener) {
		binding.secondCheckBox.setOnClickListener(clickListener);
		binding.fifthCheckBox.setOnClickListener(clickListener);
		binding.enabledCheckBox.setOnClickListener(clickListener);
		binding.fourthCheckBox.setOnClickListener(clickListener);
		binding.thirdCheckBox.setOnClickListener(clickListener);
	}

	public void bind(App item, boolean isEnabled) {
		binding.setModel(item);
		// The icon size is handed to the binding's index variable.
		binding.setIndex(iconSize);
		binding.setEnabled(isEnabled);
	}
}
