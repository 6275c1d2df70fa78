/*
 * Adapter that shows each changelog line as a row, reusing a row view and its holder through the
 * view tag.
 */
package ui.changelog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

import robj.readit.tomefree.R;

public class ChangelogAdapter extends ArrayAdapter<String> {
	public ChangelogAdapter(Context context, List<String> items) {
		super(context, R.layout.changelog_row, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChangelogViewHolder holder;
		// With no recycled view, a new row is inflated and its holder is stored in the tag, so
		// later calls skip the view lookups.
		if (convertView == null) {
			convertView = View.inflate(getContext(), R.layout.changelog_row, null);
			holder = new ChangelogViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ChangelogViewHolder) convertView.getTag();
		}

		holder.bindText(getItem(position));

		return convertView;
	}
}
