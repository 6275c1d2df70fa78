/*
 * Shows one row per App with several checkboxes and keeps the selected set through the base
 * RecyclerAdapter. Checkbox clicks go to onItemCheckChanged. On the row whose package name is
 * "all", a click applies that checkbox's state to every item; on other rows only the on/off box
 * changes selection. Long clicks are handed to the registered OnAppLongClickListener.
 */
package ui.apps;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import component.RecyclerAdapter;

import models.App;

import robj.readit.tomefree.R;
import app.binding.SettingsItemBaseBinding;

/**
 * Recycler adapter to show list of apps
 */
public class AppListAdapter extends RecyclerAdapter {

	public interface OnAppLongClickListener {
		void onAppLongClick(View v);
	}

	/**
	 * Optional; when it is null, long clicks are still consumed but nobody is told.
	 */
	private OnAppLongClickListener listener;

	public AppListAdapter(Context context) {
		super(context);
	}

	public void setListener(OnAppLongClickListener listener) {
		this.listener = listener;
	}

	protected AppViewHolder createAppViewHolder(ViewGroup parent, int viewType) {
		SettingsItemBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.row_app, parent, false);
		AppViewHolder holder = new AppViewHolder(binding);

		// Clicks and long clicks come from all five checkboxes.
		holder.setClickListener(v -> onItemCheckChanged(holder, v));

		View.OnLongClickListener longListener = v -> notifyLongClick(v);
		binding.secondCheckBox.setOnLongClickListener(longListener);
		binding.fifthCheckBox.setOnLongClickListener(longListener);
		binding.enabledCheckBox.setOnLongClickListener(longListener);
		binding.fourthCheckBox.setOnLongClickListener(longListener);
		binding.thirdCheckBox.setOnLongClickListener(longListener);

		return holder;
	}

	@Override
	protected void bindViewHolder(RecyclerView.ViewHolder holder, int position, int type) {
		bindAppItem((AppViewHolder) holder, position, type);
	}

	@Override
	protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
		return createAppViewHolder(parent, viewType);
	}

	protected void bindAppItem(AppViewHolder holder, int position, int type) {
		App item = (App) getItem(position);
		// Selection is looked up by package name, and that result becomes the row's enabled flag
		// rather than anything stored on the App.
		holder.bind(item, isSelected(item.getPackageName()));
	}

	private void onItemCheckChanged(AppViewHolder holder, View v) {
		boolean checked = ((CheckBox) v).isChecked();
		// The position is read at click time rather than captured at creation, because the holder
		// is reused for other rows.
		int position = holder.getAdapterPosition();
		App app = (App) getItem(position);
		if (app.getPackageName().equals("all")) {
			applyBulkToggle(v.getId(), checked);
		} else if (v.getId() == R.id.off_on) {
			toggleSelected(app);
			notifyItemChanged(position);
		}
	}

	private boolean notifyLongClick(View v) {
		if (listener != null)
			listener.onAppLongClick(v);
		// Returning true consumes the long click, so no click fires after it.
		return true;
	}

	private void applyBulkToggle(int id, boolean checkAll) {
		int itemCount = getItemCount();
		App app;
		switch (id) {
			case R.id.title:
				// Each loop covers every item, including the "all" row itself, so its boxes end up
				// matching the rest.
				for (int i = 0; i < itemCount; i++) {
					app = (App) getItem(i);
					app.setReadTitle(checkAll);
				}
				break;
			case R.id.off_on:
				// The on/off toggle selects every item, or none.
				setSelectedItems(checkAll ? getItems() : new java.util.ArrayList());
				break;
			case R.id.extended:
				for (int i = 0; i < itemCount; i++) {
					app = (App) getItem(i);
					app.setExtended(checkAll);
				}
				break;
			case R.id.privacy:
				for (int i = 0; i < itemCount; i++) {
					app = (App) getItem(i);
					app.setPrivacy(checkAll);
				}
				break;
			case R.id.priority:
				for (int i = 0; i < itemCount; i++) {
					app = (App) getItem(i);
					app.setPriority(checkAll);
				}
				break;
		}
		// A full refresh is needed because any row may have changed; with an unmatched id nothing
		// changes, but the rows still rebind.
		notifyDataSetChanged();
	}
}
