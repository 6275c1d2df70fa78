/*
 * Profile row holder that gives each row a light selectable background.
 */
package tasker;

import android.view.View;

import robj.readit.tomefree.R;

import ui.devices.ProfileViewHolder;

class TaskerProfileViewHolder extends ProfileViewHolder
{
	public TaskerProfileViewHolder(View view)
	{
		super(view);
		view.setBackgroundResource(R.drawable.light_selectable_background);
	}
}
