/*
 * Holds one data-bound picker row; bind passes the DeviceItem to the binding as its model, and the
 * layout binding renders it.
 */
package ui.profile_create.devicepicker;

import app.binding.ProfileItemBaseBinding;

import com.fendetix.radicallyreusable.base.ui.BaseViewHolder;

public final class DeviceViewHolder extends BaseViewHolder {
    private final ProfileItemBaseBinding binding;

    public DeviceViewHolder(ProfileItemBaseBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final void bind(DeviceItem viewModel) {
        binding.setModel(viewModel);
    }

}
