/*
 * Holds one permission row's data binding, built from that row's root view; bind passes a
 * PermissionItem to the row layout through the binding.
 */
package ui.permissions;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.PermissionBaseBinding;

public class PermissionViewHolder extends RecyclerView.ViewHolder {

    private final PermissionBaseBinding binding;

    public PermissionViewHolder(PermissionBaseBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(PermissionItem item) {
        binding.setPermissionItem(item);
    }

}
