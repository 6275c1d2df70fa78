/*
 * Activity that shows the changelog string resource as a list with one row per line, and closes
 * when the OK button is tapped.
 */
package ui.changelog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.Arrays;

import models.Prefs;

import robj.readit.tomefree.R;

public class Changelog extends Activity {
	@InjectView(R.id.changelog_list)
	ListView list;
	ChangelogAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changelog);
		ButterKnife.inject(this);

		loadChangelog();
		attachAdapter();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, not only the first, so Prefs records this fixed value whenever the
		// screen becomes visible.
		Prefs.getInstance().setLastChangelogShown(67);
	}

	private void loadChangelog() {
		String changelog = getString(R.string.changelog);
		// Trimming before the split stops leading or trailing newlines from producing empty rows
		// at either end of the list.
		changelog = changelog.trim();
		String[] changeArray = changelog.split("\n");

		adapter = new ChangelogAdapter(this, Arrays.asList(changeArray));
	}

	private void attachAdapter() {
		list.setAdapter(adapter);
	}

	@OnClick(R.id.changelog_ok)
	public void close(View view) {
		finish();
	}
}
