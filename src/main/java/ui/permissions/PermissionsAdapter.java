/*
 * Adapter for the missing permissions list: each row inflates row_permission through data binding
 * and shows one PermissionItem via its view holder.
 */
package ui.permissions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.fendetix.radicallyreusable.base.ItemAdapter;

import app.binding.PermissionBaseBinding;

import robj.readit.tomefree.R;

class PermissionsAdapter extends ItemAdapter<PermissionItem, PermissionViewHolder> {

    public PermissionsAdapter(Context permissionsActivity) {
        super(permissionsActivity);
    }

    @Override
    public PermissionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PermissionBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.row_permission, parent, false);
        LayoutInflater.from(getContext()).inflate(R.layout.row_permission, parent, false);
        return new PermissionViewHolder(binding);
    }

    public void removePermission(PermissionItem item) {
        // indexOf relies on PermissionItem.equals, which compares only the permission string, so a
        // lookup item built from the name alone finds the listed row; -1 means the permission is
        // not listed and nothing changes.
        int index = getItems().indexOf(item);
        if(index > -1)
            removeItem(index);
    }

    @Override
    public void onBindViewHolder(PermissionViewHolder holder, int position) {
        holder.bind((PermissionItem) getItem(position));
    }

}
