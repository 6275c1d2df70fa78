/*
 * Checks the changelog launcher's version tracking through ChangelogPreferences. With no saved
 * version it records one and starts nothing. With an older saved version it starts
 * ChangelogActivity, and after that it does not start it again. The test also opens the started
 * activity to check its list rows and its OK button.
 */
package com.fendetix.simplechangelog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.fendetix.simplechangelog.ui.ChangelogActivity;
import com.fendetix.simplechangelog.ui.ChangelogLauncher;
import com.fendetix.simplechangelog.ui.ChangelogPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import utils.UiHelper;

@RunWith(RobolectricTestRunner.class)
public class ChangelogTest {
    @After public void tearDown() { GlobalContextExtKt.stopKoin(); }

    @Test
    public void aNewVersionShowsTheChangelogOnceAndAFirstInstallNever() {
        // Home shows the app's changelog from an activity context
        Activity app = Robolectric.setupActivity(Activity.class);

        // first install: the version is recorded, nothing is shown
        ChangelogLauncher.show(app, UiHelper.buildChangelog(app));
        // With no saved version nothing is started, but afterwards the saved version reads 131.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(131, ChangelogPreferences.getSavedVersion(app));

        // an update from 130: the changelog opens with its title and the app's lines
        ChangelogPreferences.saveVersion(app, 130);
        // The saved 130 is below 131, so this call starts ChangelogActivity.
        ChangelogLauncher.show(app, UiHelper.buildChangelog(app));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ChangelogActivity.class.getName(), started.getComponent().getClassName());
        // The activity is built from the exact intent the launcher started, so it reads whatever
        // extras the launcher put there. Idling lets its list fill.
        ChangelogActivity activity = Robolectric.buildActivity(ChangelogActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = activity.findViewById(R.id.list);
        // The list holds one row per string in the changelog array plus one more row.
        assertEquals(1 + app.getResources().getStringArray(R.array.changelog).length, list.getAdapter().getItemCount());

        // seen once: the next start shows nothing
        assertFalse(ChangelogLauncher.checkNewVersion(app));
        // No activity is started this time, matching the checkNewVersion result just above.
        ChangelogLauncher.show(app, UiHelper.buildChangelog(app));
        assertNull(shadowOf(app).getNextStartedActivity());
        // The OK button finishes the activity.
        activity.findViewById(R.id.btn_ok).performClick();
        assertTrue(activity.isFinishing());
    }
}
