/*
 * Hosts the app list screen. An anonymous base presenter satisfies the MVP activity, while
 * onCreate places a fragment built from AppListFragment with an empty argument bundle and then
 * sets up the toolbar.
 */
package ui.apps;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.fendetix.radicallyreusable.base.ui.activity.BaseMvpActivity;
import com.fendetix.radicallyreusable.base.mvp.core.BaseMvpPresenter;

/**
 * Presents per-app settings
 */
public class AppListActivity extends BaseMvpActivity {

	@Override
	public com.hannesdorfmann.mosby.mvp.MvpPresenter createPresenter() {
		return new BaseMvpPresenter() {};
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle args = new Bundle();

		Fragment list = Fragment.instantiate(this, AppListFragment.class.getName(), args);
		setFragment(list, false);

		setupToolbar();
	}
}
