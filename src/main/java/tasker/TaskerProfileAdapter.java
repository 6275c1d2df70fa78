/*
 * Adapter for the plugin profile list that inflates profile_spinner_row rows wrapped in
 * TaskerProfileViewHolder.
 */
package tasker;

import android.content.Context;
import android.view.View;

import models.Profile;

import robj.readit.tomefree.R;

import ui.base.dialog.DialogItemHolder;
import ui.base.dialog.SelectableArrayAdapter;

public class TaskerProfileAdapter extends SelectableArrayAdapter<Profile>
{
	public TaskerProfileAdapter(Context context)
	{
		super(context);
	}

	@Override
	public int getRowLayout()
	{
		return R.layout.profile_spinner_row;
	}

	@Override
	protected DialogItemHolder createViewHolder(View convertView)
	{
		return new TaskerProfileViewHolder(convertView);
	}

	@Override
	protected boolean isSelectable(int position)
	{
		// Every row can be selected, including the final add-profile row.
		return true;
	}
}
