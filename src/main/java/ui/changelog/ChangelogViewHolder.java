/*
 * Holder for one changelog row that shows an optional bullet marker and renders the line as HTML.
 */
package ui.changelog;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import robj.readit.tomefree.R;

public class ChangelogViewHolder extends RecyclerView.ViewHolder {
	@InjectView(R.id.changelog_bullet)
	View bullet;

	@InjectView(R.id.changelog_text)
	TextView text;

	public ChangelogViewHolder(View itemView) {
		super(itemView);
		ButterKnife.inject(this, itemView);
	}

	@SuppressWarnings("deprecation")
	public void bindText(String line) {
		boolean hasBullet = false;
		if (line.trim().startsWith("•")) {
			line = line.replaceFirst("•", "");
			hasBullet = true;
		}

		bullet.setVisibility(hasBullet ? View.VISIBLE : View.GONE);
		text.setText(Html.fromHtml(line.trim()));
	}
}
