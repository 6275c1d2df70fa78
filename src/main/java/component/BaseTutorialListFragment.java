/*
 * Adds a step-by-step tap-target tutorial, a tutorial menu entry and save-on-back behaviour to the
 * shared list fragment. A subclass supplies the steps. showTutorialSteps shows the head step's
 * prompt and makes the tap capture view visible, and advanceTutorial is called back on each prompt
 * state change. When the target is pressed or the prompt dismissed, it finishes the prompt, drops
 * the head of the list and calls showTutorialSteps again until the list is empty. The step list is
 * consumed in place.
 */
package component;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import com.fendetix.radicallyreusable.base.FilterableAdapter;
import com.fendetix.radicallyreusable.base.mvp.core.BasePresenter;
import com.fendetix.radicallyreusable.base.list.BaseListFragment;
import com.fendetix.radicallyreusable.base.list.ListContract;
import robj.readit.tomefree.R;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

public abstract class BaseTutorialListFragment<V extends BaseTutorialListFragment.TutorialView<T>, P extends BasePresenter<V>, A extends FilterableAdapter, T> extends BaseListFragment<V, P, A, T> {

    /**
     * Bound in onViewCreated; visible while steps remain and hidden once they run out.
     */
    @BindView(R.id.tutorial_tap_capture) View tutorialTapCapture;

    public interface TutorialView<T> extends ListContract<T> {
        void showTutorial();

        void refresh();
    }

    private void showTutorialTarget(TutorialStep step, MaterialTapTargetPrompt.PromptStateChangeListener listener){
        // The prompt builder needs an activity, so nothing is shown while the fragment is
        // detached.
        if (getActivity() == null) return;
        new MaterialTapTargetPrompt.Builder(getActivity())
                .setTarget(step.target)
                .setPrimaryText(step.primaryText)
                .setSecondaryText(step.secondaryText)
                .setPromptStateChangeListener(listener).show();
    }


    /**
     * Runs the steps without the closing dialog and without calling onTutorialFinished, emptying
     * the list as it goes.
     */
    protected void startTutorial(List<TutorialStep> tutorialSteps){
        showTutorialSteps(tutorialSteps, false);
    }

    private void showTutorialSteps(List<TutorialStep> tutorialSteps, boolean showFinishedDialog){
        // Each call shows only the head of the list, and the listener comes back here with that
        // head removed; with three steps, the fourth call finds the list empty.
        if (!tutorialSteps.isEmpty()){
            tutorialTapCapture.setVisibility(View.VISIBLE);
            showTutorialTarget(tutorialSteps.get(0), (prompt, state) -> advanceTutorial(tutorialSteps, showFinishedDialog, prompt, state));
        } else {
            tutorialTapCapture.setVisibility(View.GONE);
            // Only showTutorial passes true, so only that path shows the dialog and calls
            // onTutorialFinished.
            if (showFinishedDialog) {
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.dialog_tutorial_finshed_title)
                        .setMessage(R.string.dialog_tutorial_finshed_text)
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
                onTutorialFinished();
            }
        }
    }

    // Moves on to the next step once the current prompt's target is pressed or the prompt is dismissed
    private void advanceTutorial(List tutorialSteps, boolean showFinishedDialog, MaterialTapTargetPrompt prompt, int state) {
        // Any other state leaves the current step on screen.
        if ((state == MaterialTapTargetPrompt.STATE_FOCAL_PRESSED) || (state == MaterialTapTargetPrompt.STATE_DISMISSED)) {
            prompt.finish();
            // The guard keeps remove(0) from throwing if the list is already empty.
            if (!tutorialSteps.isEmpty()) {
                tutorialSteps.remove(0);
            }
            showTutorialSteps(tutorialSteps, showFinishedDialog);
        }
    }

    /**
     * Must return a mutable list, because steps are removed from it as the tutorial advances.
     */
    protected abstract List<TutorialStep> createTutorialSteps();

    protected abstract TutorialStep createStep(View view, final int step);
    protected abstract void onTutorialFinished();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_tutorial;
    }

    public void showTutorial(){
        // Does nothing while the adapter is filtered.
        if (!getAdapter().isFiltered()) showTutorialSteps(createTutorialSteps(), true);
    }

    public void refresh() {
        getAdapter().notifyDataSetChanged();
    }

    /**
     * Leaving the screen saves the user's choices when they differ from the saved ones; the
     * presenter closes the screen once they are saved.
     */
    @Override
    public boolean onBackPressed() {
        // The adapter must be a BaseListAdapter or a RecyclerAdapter; any other type fails the
        // second cast.
        List items = getAdapter() instanceof BaseListAdapter ? ((BaseListAdapter) getAdapter()).getSelectedContacts()
                : ((RecyclerAdapter) getAdapter()).getSelectedItems();
        component.BasePresenter presenter = (component.BasePresenter) getPresenter();
        // Returning false lets the default back handling go ahead, while true marks the press as
        // consumed while the save runs.
        if (!presenter.hasChanges(items)) return false;
        presenter.saveChanges(items);
        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.tutorial_list, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The tutorial item is handled here and returns true; every other item goes to the base
        // class.
        switch (item.getItemId()){
            case R.id.show_tutorial:
                showTutorial();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills tutorialTapCapture, which must happen before any tutorial step sets that view's
        // visibility.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Tells the presenter that the screen has paused, after the base class has handled
        // onPause.
        getPresenter().onViewPaused();
    }
}
