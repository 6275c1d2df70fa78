/*
 * Supplies spinner rows for a list of Profile objects by inflating profile_spinner_row and reusing
 * recycled rows through a ProfileViewHolder kept in each view's tag. The open dropdown reuses
 * getView, so it shows the same row as the closed spinner.
 */
package ui.devices;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

import models.Profile;

import robj.readit.tomefree.R;

public class ProfileSpinnerAdapter extends ArrayAdapter<Profile> {

    public ProfileSpinnerAdapter(Context context, int resource, ArrayList<Profile> options) {
        // The resource id only reaches the base class, since getView inflates profile_spinner_row
        // itself. The options are added after construction.
        super(context, resource);
        addAll(options);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ProfileViewHolder holder;
        if (convertView == null) {

            convertView = LayoutInflater.from(getContext()).inflate(R.layout.profile_spinner_row, parent, false);
            holder = new ProfileViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            // A recycled view always carries the holder that was tagged when it was first
            // inflated.
            holder = (ProfileViewHolder) convertView.getTag();
        }

        holder.bind(getItem(position));


        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }

}
