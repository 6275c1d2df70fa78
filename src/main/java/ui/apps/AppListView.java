/*
 * Callbacks the presenter uses to select stored apps and close the screen.
 */
package ui.apps;

import component.BaseTutorialListFragment;

import java.util.List;

import models.App;

interface AppListView extends BaseTutorialListFragment.TutorialView<App> {

	void selectApps(List<App> apps);

	void closeScreen();
}
