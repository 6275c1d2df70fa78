/*
 * Shows permissions in a recycler view. Each row is inflated from the permission row layout, and
 * the item at that position is passed to the holder to bind.
 */
package ui.permissions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.josephr.baseutils.RecyclerView.BaseRecyclerAdapter;

import robj.readit.tomefree.R;

public class PermissionAdapter extends BaseRecyclerAdapter<Permission, PermissionViewHolder> {

    public PermissionAdapter(Context context) {
        super(context);
    }

    @Override
    public PermissionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false applies the layout's params, while
        // the recycler view attaches the row itself.
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.row_permission, parent, false);

        return new PermissionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PermissionViewHolder holder, int position) {
        holder.bind(getItem(position));
    }
}
