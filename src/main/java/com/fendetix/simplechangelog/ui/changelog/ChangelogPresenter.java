/*
 * Builds the list items for a changelog screen from a Changelog passed in the arguments. It reads
 * the app's version code and stops with an error message if that lookup fails or the "changelog"
 * argument is missing. Otherwise it adds a title item and one content item per line that fits the
 * running SDK, stores the version, then fills the view and hides the progress.
 */
package com.fendetix.simplechangelog.ui.changelog;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.fendetix.radicallyreusable.base.mvp.core.BasePresenter;
import com.fendetix.simplechangelog.R;
import com.fendetix.simplechangelog.ui.ChangelogPreferences;
import com.fendetix.simplechangelog.ui.adapter.ChangelogContentItem;
import com.fendetix.simplechangelog.ui.adapter.ChangelogTitleItem;
import com.fendetix.simplechangelog.ui.models.Changelog;
import com.fendetix.simplechangelog.ui.models.LineItem;

import java.util.ArrayList;
import java.util.List;

class ChangelogPresenter extends BasePresenter<ChangelogView> {
	public void loadChangelog(Context context, Bundle args) {
		List<Object> items = new ArrayList<>();

		int versionCode;
		try {
			PackageInfo packageInfo =
					context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			versionCode = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			getView().showError(R.string.cl_error_generic);
			return;
		}

		if (args == null || args.isEmpty() || !args.containsKey("changelog")) {
			getView().showError(R.string.cl_error_no_changelog);
			return;
		}

		Changelog changelog = args.getParcelable("changelog");
		items.add(new ChangelogTitleItem(changelog.getTitle()));
		for (LineItem item : changelog.getItems()) {
			// A line with both bounds at 0 shows on every SDK; otherwise it shows only inside the
			// inclusive range, so minSdk 21 and maxSdk 28 show on 26 but not on 30.
			if ((item.getMinSdk() == 0 && item.getMaxSdk() == 0)
					|| (Build.VERSION.SDK_INT >= item.getMinSdk()
					&& Build.VERSION.SDK_INT <= item.getMaxSdk())) {
				items.add(new ChangelogContentItem(item.getText()));
			}
		}

		// Saved only after both checks pass, so an error leaves the stored version unchanged.
		ChangelogPreferences.saveVersion(context, versionCode);

		getView().addItems(items);
		getView().hideProgress();
	}
}
