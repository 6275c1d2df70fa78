/*
 * Shows the installed apps in a searchable list and runs a step-by-step tutorial over each row's
 * controls. loadItems starts an AsyncTask: onPreExecute clears the adapter and shows the loading
 * state, doInBackground fetches, prepares, filters and name-sorts the apps and then adds the
 * all-apps entry, and onPostExecute fills the adapter. The task is kept in loadTask so onPause can
 * cancel it before saving app settings. A long press on a row control explains that one control,
 * and a load that finds apps starts the full tutorial if it has not yet been completed.
 */
package ui.apps;

import android.os.AsyncTask;
import robj.readit.tomefree.R;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import models.AppObject;
import models.Prefs;

import ui.base.BaseListActivity;
import ui.views.TutorialView;

import utils.AppUtils;

public class AppList extends BaseListActivity<AppRecyclerAdapter> implements View.OnLongClickListener {
    TutorialView tutorialView;
    private AsyncTask<Object, Void, ArrayList<AppObject>> loadTask;

    @Override
    protected AppRecyclerAdapter createAdapter() {
        return newAdapter();
    }

    @Override
    public void onPause() {
        super.onPause();
        // loadTask is null until the first loadItems call; cancel(true) may interrupt the
        // background work, and onPostExecute checks isCancelled so a cancelled load never touches
        // the views.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        Prefs.getInstance().saveAppsToDBIfNeeded();
    }

    /************* TUTORIAL ************/

    public TutorialView.Target createTarget(View view) {
        // Maps a control's view id to a tutorial target with its title and text strings; any id
        // not listed gives null.
        TutorialView.Target target = null;
        switch (view.getId()) {
            case android.support.v4.R.id.title:
                target = new TutorialView.Target(view, R.string.title_title, R.string.title_text);
                break;
            case R.id.off_on:
                target = new TutorialView.Target(view, R.string.offon_title, R.string.offon_text);
                break;
            case R.id.extended:
                target = new TutorialView.Target(view, R.string.extended_title, R.string.extended_text);
                break;
            case R.id.privacy:
                target = new TutorialView.Target(view, R.string.privacy_title, R.string.privacy_text);
                break;
            case R.id.priority:
                target = new TutorialView.Target(view, R.string.privacy_title, R.string.privacy_text);
                break;
            default:
                break;
        }
        return target;
    }

    private void showTarget(TutorialView.Target target) {
        // The overlay is created on first use and reused after that, being made visible again
        // instead of added a second time.
        if (tutorialView == null) {
            addTutorialView();
        } else {
            tutorialView.setVisibility(View.VISIBLE);
        }
        tutorialView.setTarget(target);
    }

    private void addTutorialView() {
        tutorialView = new TutorialView(this);
        // The overlay goes on the window's root decor view, sized to that view's current pixel
        // width and height, so it covers the whole window.
        final ViewGroup rootView = ((ViewGroup)getWindow().getDecorView().getRootView());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(rootView.getWidth(), rootView.getHeight());
        rootView.addView(tutorialView, params);
    }

    @Override
    protected void loadItems() {
        loadTask = new AsyncTask<Object, Void, ArrayList<AppObject>>() {

            @Override
            protected ArrayList<AppObject> doInBackground(Object... params) {
                ArrayList<AppObject> apps = AppUtils.getInstalledApps();
                AppUtils.prepareApps(apps);
                AppUtils.filterApps(apps);
                // Sorting comes before addAllAppsItem so the extra entry is not reordered among
                // the app names.
                Collections.sort(apps, new Comparator<AppObject>() {
                    @Override
                    public int compare(AppObject o1, AppObject o2) {
                        return o1.name.compareToIgnoreCase(o2.name);
                    }
                });
                AppUtils.addAllAppsItem(apps);
                return apps;
            }

            @Override
            protected void onPostExecute(ArrayList<AppObject> apps) {
                // A cancelled task skips every view update.
                if (!isCancelled()) {
                    if (apps.size() == 0) {
                        empty.setText(R.string.no_apps);
                    } else {
                        // With items present, the empty text is preset to the search-miss message
                        // before the list fills.
                        empty.setText(R.string.no_app_search_results);
                        getAdapter().addAll(apps);
                        if(!Prefs.getInstance().isAppListTutorialShown()) {
                            // The 500 ms delay lets the rows just added exist as views before
                            // showTutorial looks them up by id.
                            empty.postDelayed(new Runnable() { 
                                @Override
                                public void run() {
                                    showTutorial();
                                }
                            }, 500);
                        }
                    }
                    // setLoading(false) hides the empty text only when the adapter has items, so
                    // the no_apps message stays visible.
                    setLoading(false);
                }
            }

            @Override
            protected void onPreExecute() {
                getAdapter().clear();
                setLoading(true);
            }

        }.execute();
    }

    /**
     * The activity is passed both as the adapter's context and as the long-click listener for each
     * row.
     */
    protected AppRecyclerAdapter newAdapter() {
        return new AppRecyclerAdapter(this, this);
    }

    @Override
    protected int getLoadingTextId() {
        return R.string.loading_apps;
    }
    
    private void showTutorial(){
        // findViewById returns the first view in the hierarchy with each id, so the targets point
        // at one row's controls, shown in this order: on/off, title, extended, privacy.
        ArrayList<TutorialView.Target> targets = new ArrayList<TutorialView.Target>();
        targets.add(createTarget(findViewById(R.id.off_on)));
        targets.add(createTarget(findViewById(android.support.v4.R.id.title)));
        targets.add(createTarget(findViewById(R.id.extended)));
        targets.add(createTarget(findViewById(R.id.privacy)));
        
        if (tutorialView == null) {
            addTutorialView();
        } else {
            tutorialView.setVisibility(View.VISIBLE);
        }
         
        // Marking the tutorial as shown stops later loads from scheduling it again, since
        // onPostExecute checks that flag.
        tutorialView.showTargets(targets, new TutorialView.OnFinishListener(){
            @Override
            public void onFinish(){
                Prefs.getInstance().setAppListTutorialShown(true);
                AppUtils.onTutorialFinished(AppList.this);
            }
        });
    }

    @Override
    public boolean onLongClick(View v) {
        showTarget(createTarget(v));
        // Returning true consumes the long press.
        return true;
    }
}
