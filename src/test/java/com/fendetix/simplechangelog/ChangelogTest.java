package com.fendetix.simplechangelog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.fendetix.simplechangelog.ui.ChangelogActivity;
import com.fendetix.simplechangelog.ui.ChangelogLauncher;
import com.fendetix.simplechangelog.ui.ChangelogPreferences;
import com.fendetix.simplechangelog.ui.models.Changelog;
import com.fendetix.simplechangelog.ui.models.LineItem;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChangelogTest {

    @Test
    public void aNewVersionShowsTheChangelogOnceAndAFirstInstallNever() {
        // the app shows it from Home, an activity context
        Activity app = Robolectric.setupActivity(Activity.class);
        Changelog changelog = new Changelog(131, "2.5.2", Arrays.asList(new LineItem("One"), new LineItem("Two")));

        // first install: the version is recorded, nothing is shown
        ChangelogLauncher.show(app, changelog);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(131, ChangelogPreferences.getSavedVersion(app));

        // an update from 130: the changelog opens with its title and lines
        ChangelogPreferences.saveVersion(app, 130);
        ChangelogLauncher.show(app, changelog);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ChangelogActivity.class.getName(), started.getComponent().getClassName());
        ChangelogActivity activity = Robolectric.buildActivity(ChangelogActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = activity.findViewById(R.id.list);
        assertEquals(3, list.getAdapter().getItemCount());

        // seen once: the next start shows nothing
        assertFalse(ChangelogLauncher.checkNewVersion(app));
        ChangelogLauncher.show(app, changelog);
        assertNull(shadowOf(app).getNextStartedActivity());
        activity.findViewById(R.id.btn_ok).performClick();
        assertTrue(activity.isFinishing());
    }
}
