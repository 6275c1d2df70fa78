/*
 * Shows the app list and drives its tutorial. Once the view exists, it asks AppListPresenter to
 * load apps, receives them through addItems and selectApps, and finishes the activity on
 * closeScreen. Tutorial steps point at the checkboxes of the first visible row, or at a single
 * checkbox when one is long-pressed. Finishing the tutorial tells the presenter to mark migration
 * done.
 */
package ui.apps;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;



import component.BaseTutorialListFragment;
import component.TutorialStep;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import models.App;

import robj.readit.tomefree.R;

/**
 * Displays list of apps
 */
public class AppListFragment extends BaseTutorialListFragment<AppListView, AppListPresenter, AppListAdapter, App> implements AppListView, AppListAdapter.OnAppLongClickListener {

	@Override
	public AppListPresenter createPresenter() {
		return createAppListPresenter();
	}

	@NonNull
	@Override
	protected String getEmptyMessage() {
		return getString(R.string.progress_apps);
	}

	@Override
	protected List<TutorialStep> createTutorialSteps() {
		// Steps need a laid-out row to point at, so no tutorial is offered before the first row
		// exists.
		if (getRecyclerView().getChildAt(0) == null)
			return new ArrayList<>();

		List<TutorialStep> listTutorialSteps = new ArrayList<>();
		// This is the order the steps are shown in; an id whose view is missing, or a hidden
		// priority box, is skipped.
		int[] stepResIds = new int[]{R.id.title, R.id.extended, R.id.privacy, R.id.priority, R.id.off_on};
		for (int id : stepResIds) {
			TutorialStep step = createStep(getRecyclerView().getChildAt(0), id);
			if (step != null)
				listTutorialSteps.add(step);
		}
		return listTutorialSteps;
	}

	@Override
	public void addItems(@NonNull Collection items) {
		super.addItems(items);
		// The options menu is only enabled once items have arrived.
		setHasOptionsMenu(true);
	}

	@Override
	public void selectApps(List<App> apps) {
		((AppListAdapter) getAdapter()).setSelectedItems(apps);
	}

	@Override
	protected AppListAdapter createAdapter() {
		return createAppListAdapter();
	}

	@Override
	protected void onTutorialFinished() {
		((AppListPresenter) getPresenter()).completeMigration(getActivity());
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		((AppListPresenter) getPresenter()).loadApps(getActivity());
	}

	@Override
	public void onAppLongClick(View view) {
		// The long-pressed checkbox is passed as its own root. findViewById returns the view
		// itself when its id matches, so a one-step tutorial starts only for the five ids
		// createStep knows.
		TutorialStep step = createStep(view, view.getId());
		if (step != null) {
			List<TutorialStep> steps = new ArrayList<>();
			steps.add(step);
			startTutorial(steps);
		}
	}

	@Override
	public void closeScreen() {
		getActivity().finish();
	}

	public AppListPresenter createAppListPresenter() {
		return new AppListPresenter();
	}

	protected AppListAdapter createAppListAdapter() {
		AppListAdapter adapter = new AppListAdapter(getActivity());
		// The fragment receives the adapter's long clicks.
		adapter.setListener(this);
		return adapter;
	}

	@Override
	protected TutorialStep createStep(View appView, int id) {
		TutorialStep step = null;
		switch (id) {
			case R.id.priority: {
				View priority = appView.findViewById(R.id.priority);
				// Priority is the only step that also requires the view to be visible.
				if (priority != null && priority.getVisibility() == View.VISIBLE)
					step = new TutorialStep(priority, R.string.tutorial_app_priority_primary, R.string.tutorial_app_priority_secondary);
				break;
			}
			case R.id.privacy: {
				View privacy = appView.findViewById(R.id.privacy);
				if (privacy != null)
					step = new TutorialStep(privacy, R.string.tutorial_app_privacy_primary, R.string.tutorial_app_privacy_secondary);
				break;
			}
			case R.id.title: {
				View name = appView.findViewById(R.id.title);
				if (name != null)
					step = new TutorialStep(name, R.string.tutorial_app_title_primary, R.string.tutorial_app_title_secondary);
				break;
			}
			case R.id.off_on: {
				View toggle = appView.findViewById(R.id.off_on);
				if (toggle != null)
					step = new TutorialStep(toggle, R.string.tutorial_app_toggle_primary, R.string.tutorial_app_toggle_secondary);
				break;
			}
			case R.id.extended: {
				View extended = appView.findViewById(R.id.extended);
				if (extended != null)
					step = new TutorialStep(extended, R.string.tutorial_app_extended_primary, R.string.tutorial_app_extended_secondary);
				break;
			}
		}
		// Any other id gives null, which callers treat as no step.
		return step;
	}
}
