/*
 * Binds the app list to app_row views and turns each checkbox click into a change of the matching
 * AppObject flag and of the saved preferences. bindViewHolder gives every row a click listener
 * that captures its position. onRowCheckedChanged reads the clicked view's id and checked state,
 * then applies the change to every item when the row's packageName is "all", and to that row only
 * otherwise. The long-click listener is handed on to each view holder.
 */
package ui.apps;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.fendetix.radicallyreusable.base.BaseSearchAdapter;

import java.util.ArrayList;

import models.AppObject;
import models.Prefs;

import robj.readit.tomefree.R;

public class AppRecyclerAdapter extends BaseSearchAdapter<AppObject, AppViewHolder> {
    private View.OnLongClickListener longClickListener;

    public AppRecyclerAdapter(Context context, View.OnLongClickListener longClickListener) {
        super(context);
        this.longClickListener = longClickListener;
    }

    @Override
    protected AppViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.app_row, parent, false);
        return new AppViewHolder(v, longClickListener);
    }

    @Override
    protected void bindViewHolder(AppViewHolder holder, int position, int viewType) {
        // The position is fixed when the row binds, so rows must be rebound whenever item
        // positions change.
        View.OnClickListener listener = v -> onRowCheckedChanged(position, v);
        holder.bind(getItem(position), listener);
    }

    void onRowCheckedChanged(int position, View view) {
        if(getItem(position).packageName.equals("all" )) {
            // The clicked view must be a CheckBox; its id chooses the flag and its checked state
            // gives the new value.
            updateAllFlags(view.getId() , ((CheckBox) view).isChecked());
        } else {
            updateAppFlag(view.getId() , position , ((CheckBox) view).isChecked());
        }
    }
    
    private void updateAppFlag(int id, int position, boolean value){
        switch (id){
            case android.support.v4.R.id.title:
                getItem(position).titleEnabled = value;
                Prefs.getInstance().saveAppsToDBWithDelay();
                break;
            // Toggling on/off adds the app to or removes it from Prefs at once and refreshes all
            // rows. The other flags only change the item and schedule a delayed save.
            case R.id.off_on:
                getItem(position).enabled = value;
                if(value) {
                    Prefs.getInstance().addApp(getItem(position));
                } else {
                    Prefs.getInstance().removeApp(getItem(position));
                }
                notifyDataSetChanged();
                break;
            case R.id.extended:
                getItem(position).extendedEnabled = value;
                Prefs.getInstance().saveAppsToDBWithDelay();
                break;
            case R.id.privacy:
                getItem(position).privacyEnabled = value;
                Prefs.getInstance().saveAppsToDBWithDelay();
                break;
            case R.id.priority:
                getItem(position).priorityEnabled = value;
                Prefs.getInstance().saveAppsToDBWithDelay();
                break;
        }
    }
    
    private void updateAllFlags(int id, boolean value){
        // Every position from 0 to getItemCount() - 1 gets the value, including the all row
        // itself.
        int count = getItemCount();
        switch (id){
            case android.support.v4.R.id.title:
                for (int i = 0; i < count; i++)
                    getItem(i).titleEnabled = value;
                break;
            case R.id.off_on:
                for (int i = 0; i < count; i++)
                    getItem(i).enabled = value;
                // For on/off, the saved app set becomes either the full item list or an empty
                // list.
                Prefs.getInstance().setApps(value?getItems():new ArrayList<>());
                break;
            case R.id.extended:
                for (int i = 0; i < count; i++)
                    getItem(i).extendedEnabled = value;
                break;
            case R.id.privacy:
                for (int i = 0; i < count; i++)
                    getItem(i).privacyEnabled = value;
                break;
            case R.id.priority:
                for (int i = 0; i < count; i++)
                    getItem(i).priorityEnabled = value;
                break;
        }
        // A single refresh after any case redraws every row's checkboxes with the new value.
        notifyDataSetChanged();
    }
}
