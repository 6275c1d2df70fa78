/*
 * Shows the basic tutorial pages, which can't be skipped or left with Back, and records in Prefs
 * that the tutorial was shown once the activity finishes.
 */
package ui.tutorial;

import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;

import models.Prefs;

import ui.base.BaseTutorialActivity;

public class BasicTutorialActivity extends BaseTutorialActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected PagerAdapter createPagerAdapter() {
        return new BasicTutorialPagerAdapter(this);
    }

    protected boolean isTutorialSkippable() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Nothing, we don't want to go back
    }

    @Override
    public void finish() {
        super.finish();
        // Set on every finish call, so any way of closing the tutorial marks it as shown.
        Prefs.getInstance().setBasicTutorialShown(true);
    }
}
