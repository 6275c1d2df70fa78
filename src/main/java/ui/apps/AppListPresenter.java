/*
 * Loads the stored app settings, merges them with the installed apps, and saves the edited list
 * back. loadApps runs one Rx chain. Stored apps become a lookup list whose copies are selected in
 * the view; installed apps are merged in by package name, de-duplicated, sorted by label and
 * prefixed with an "all" row. The field apps holds the stored list from the last load and is the
 * baseline that hasChanges and saveChanges compare against.
 */
package ui.apps;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fendetix.deviceutils.AppUtils;

import component.BasePresenter;

import data.AppDataManager;

import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import models.App;

import robj.readit.tomefree.R;

import utils.SchedulerProvider;
import utils.StringProvider;

class AppListPresenter extends BasePresenter<AppListView, App> {

	private AppDataManager repository = org.koin.java.KoinJavaComponent.get(AppDataManager.class);
	private StringProvider resources = org.koin.java.KoinJavaComponent.get(StringProvider.class);
	private List<App> apps = new ArrayList<>();

	public void completeMigration(Context context) {
		repository.setMigrationDone();
	}

	public void loadApps(Context context) {
		getView().showEmpty();

		// Switching to the main thread before selectStoredApps lets it touch the view.
		// addAllAppsOption runs after sorting so that the "all" row stays first.
		repository.getAllApps()
						.map(this::createLookupList)
						.subscribeOn(SchedulerProvider.ioScheduler())
						.observeOn(SchedulerProvider.mainThreadScheduler())
						.doOnNext(this::selectStoredApps)
						.flatMap(storedApps -> fetchInstalledApps(context, storedApps))
						.doOnNext(this::removeDuplicates)
						.doOnNext(AppListPresenter::sortByName)
						.doOnNext(this::addAllAppsOption)
						.subscribeOn(SchedulerProvider.ioScheduler())
						.observeOn(SchedulerProvider.mainThreadScheduler())
						.subscribe(loadedApps -> showLoadedApps(context, loadedApps), this::onError);
	}

	@Override
	public boolean hasChanges(List<App> items) {
		// True when either list holds an app the other lacks; order and repeats are ignored. For
		// example, stored [a, b] against [a] gives true, and [b, a] against [a, b] gives false.
		return !apps.containsAll(items) || !items.containsAll(apps);
	}

	@Override
	public void saveChanges(List<App> items) {
		getView().showProgressDialog(R.string.progress_saving_changes);
		// After this, apps holds only the stored apps missing from the edited list. Those are
		// removed first, then the edited list is written; the removal result is ignored.
		apps.removeAll(items);
		repository.removeApps(apps)
						.flatMap(removed -> persistApps(items, removed))
						.observeOn(SchedulerProvider.mainThreadScheduler())
						.subscribe(this::onSaveComplete, this::onSaveError);
	}

	/**
	 * Keeps the loaded apps and returns copies of them in a list whose indexOf also matches package names
	 */
	@NonNull
	private List createLookupList(List<App> storedApps) {
		apps = storedApps;
		List<App> lookup = new ArrayList<App>() {
			@Override
			public int indexOf(Object object) {
				for (int i = 0; i < size(); i++) {
					App app = get(i);
					if (object instanceof String && object.equals(app.getPackageName())) {
						return i;
					}
					if (app.equals(object)) {
						return i;
					}
				}
				return -1;
			}
		};
		// The view gets what App.copy returns while apps keeps the stored objects, so hasChanges
		// and saveChanges compare against them.
		for (App app : apps) {
			lookup.add(app.copy());
		}
		return lookup;
	}

	@NonNull
	private io.reactivex.ObservableSource<Boolean> persistApps(List<App> items, Boolean removed) {
		return repository.updateApps(items);
	}

	private void onSaveComplete(Boolean saved) {
		getView().hideProgressDialog();
		getView().closeScreen();
	}

	private void onSaveError(Throwable throwable) {
		if (getView() != null)
			getView().hideProgressDialog();
		onError(throwable);
	}

	private void selectStoredApps(List storedApps) {
		((AppListView) getView()).selectApps(storedApps);
	}

	@NonNull
	private ObservableSource<ArrayList<App>> fetchInstalledApps(Context context, List storedApps) {
		return AppUtils.getInstalledApps(context).doOnNext(this::addSystemUiApp).map(installedApps -> mergeApps(storedApps, installedApps));
	}

	private void addSystemUiApp(List<AppUtils.Pair> apps) {
		AppUtils.Pair uiPair = new AppUtils.Pair("com.android.systemui", resources.getString(R.string.app_android_system_label));
		// The system UI entry is appended to every installed list with a localized label. If that
		// app was already listed and is stored, both rows merge to the same App object, which
		// removeDuplicates then drops.
		apps.add(uiPair);
	}

	private static void sortByName(ArrayList<App> items) {
		Collections.sort(items, (o1, o2) -> compareByName(o1, o2));
	}

	private static int compareByName(App o1, App o2) {
		return o1.getLabel().compareToIgnoreCase(o2.getLabel());
	}

	private void removeDuplicates(List<App> allItems) {
		// LinkedHashSet keeps the first of each equal App and preserves order, so the list is
		// rewritten in place for the later steps.
		LinkedHashSet<App> deDupes = new LinkedHashSet<>(allItems);
		allItems.clear();
		allItems.addAll(deDupes);
	}

	private void addAllAppsOption(ArrayList<App> apps) {
		App allApps = new App("all");
		allApps.setLabel(resources.getString(R.string.all_apps));
		apps.add(0, allApps);
	}

	@NonNull
	private static ArrayList mergeApps(List manageable, List installed) {
		ArrayList<App> allApps = new ArrayList<>();
		for (AppUtils.Pair row : (List<AppUtils.Pair>) installed) {
			// The lookup list's indexOf matches the package name string. For example, stored [A
			// for com.x] with installed com.x and com.y gives [A labelled from the com.x row, new
			// App com.y]. Stored apps that are no longer installed are left out.
			int index = manageable.indexOf(row.packageName);
			App app = index >= 0 ? (App) manageable.get(index) : new App(row.packageName);
			app.setLabel(row.label);
			allApps.add(app);
		}
		return allApps;
	}

	private void showLoadedApps(Context context, ArrayList loadedApps) {
		if (getView() == null)
			return;

		getView().hideProgress();
		if (loadedApps.isEmpty()) {
			getView().showError(R.string.no_apps);
		} else {
			getView().addItems(loadedApps);
			debounceChanges(context);
		}
	}

	private void debounceChanges(Context context) {
		addDisposable(repository.observeMigrationNotDone()
						.debounce(200, TimeUnit.MILLISECONDS)
						.observeOn(SchedulerProvider.mainThreadScheduler())
						.subscribe(this::refreshOnChange, Throwable::printStackTrace));
	}

	private void refreshOnChange(Boolean refreshRequired) {
		if (refreshRequired && getView() != null)
			getView().refresh();
	}

	private void onError(Throwable throwable) {
		throwable.printStackTrace();
		if (getView() == null)
			return;

		getView().showError(R.string.error_generic);
	}
}
