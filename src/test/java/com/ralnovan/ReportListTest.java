/*
 * Two tests against the local report server that drive the main report lists. The first seeds a
 * bug report with two upvotes and a feature request through ApiService, then checks the shown
 * scores. It also checks that pressing a vote button moves the score by one and disables that
 * button. The second checks that a second list opened after a recorded fetch shows the earlier
 * result until a pull-to-refresh. Rows are found by titles made unique with System.nanoTime.
 */
package com.ralnovan;

import static com.ralnovan.ReporterTestSupport.row;
import static com.ralnovan.ReporterTestSupport.score;
import static com.ralnovan.ReporterTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnovan.sdk.data.ReporterPrefs;
import com.ralnovan.sdk.data.models.BugReport;
import com.ralnovan.sdk.data.models.BugVote;
import com.ralnovan.sdk.data.models.FeatureRequest;
import com.ralnovan.sdk.networking.retrofit.ApiService;
import com.ralnovan.sdk.networking.retrofit.ApiClient;
import com.ralnovan.sdk.ui.base_list.BaseListFragment;
import com.ralnovan.sdk.ui.main_activity.RalnovanActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReportListTest {
    /**
     * Stops the global Koin context after each test so its state cannot carry into the next test.
     */
    @After public void tearDown() { GlobalContextExtKt.stopKoin(); }

    @Test
    public void listsComeFromTheServerAndVotesMoveTheScoreTheirWay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ReporterTestSupport.useLocalServer(app);
        String pkg = app.getPackageName();
        String bugTitle = "Crash on start " + System.nanoTime();
        String featureTitle = "Dark mode " + System.nanoTime();
        // The ApiService is created after useLocalServer, so it talks to the local server. Each
        // seed call is awaited with blockingGet or blockingFirst, so all the data exists before
        // the activity loads.
        ApiService api = ApiClient.getApiService(app);
        BugReport bug = api.submitBugReport(new BugReport(pkg, bugTitle, "It stops")).blockingGet();
        // Two upvotes from two different voter names, which the list must show as a score of "2".
        api.createVote(new BugVote(pkg, bug.getId(), "someone", true)).blockingFirst();
        api.createVote(new BugVote(pkg, bug.getId(), "someone else", true)).blockingFirst();
        api.submitFeatureRequest(new FeatureRequest(pkg, featureTitle, "Please")).blockingGet();

        RalnovanActivity activity = Robolectric.buildActivity(RalnovanActivity.class).setup().get();
        RecyclerView bugs = activity.findViewById(R.id.ralnovan_bug_list).findViewById(R.id.list);
        RecyclerView features = activity.findViewById(R.id.ralnovan_feature_list).findViewById(R.id.list);
        waitFor(() -> row(bugs, bugTitle) != null && row(features, featureTitle) != null);
        assertEquals("2", score(row(bugs, bugTitle)));

        // A downvote drops the score from 2 to 1, and the downvote button on that row is then
        // disabled.
        row(bugs, bugTitle).findViewById(R.id.downvoteView).performClick();
        waitFor(() -> score(row(bugs, bugTitle)).equals("1"));
        assertFalse(row(bugs, bugTitle).findViewById(R.id.downvoteView).isEnabled());

        // The features tab makes the feature list visible. A new request starts at "0", and an
        // upvote moves it to "1" and disables that button.
        activity.findViewById(R.id.ralnovan_tab_features).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ralnovan_feature_list).getVisibility());
        assertEquals("0", score(row(features, featureTitle)));
        row(features, featureTitle).findViewById(R.id.upvoteView).performClick();
        waitFor(() -> score(row(features, featureTitle)).equals("1"));
        assertFalse(row(features, featureTitle).findViewById(R.id.upvoteView).isEnabled());
    }

    @Test
    public void withinFifteenMinutesOfAFetchTheListIsTheCachedOneUntilPulledToRefresh() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ReporterTestSupport.useLocalServer(app);
        String pkg = app.getPackageName();
        String cached = "Cached " + System.nanoTime();
        String fresh = "Fresh " + System.nanoTime();
        ApiService api = ApiClient.getApiService(app);
        api.submitBugReport(new BugReport(pkg, cached, "First")).blockingGet();
        RalnovanActivity first = Robolectric.buildActivity(RalnovanActivity.class).setup().get();
        RecyclerView firstBugs = first.findViewById(R.id.ralnovan_bug_list).findViewById(R.id.list);
        // Waits for the cached row and also for a stored fetch time above zero, so the second
        // activity starts only after a fetch has been recorded.
        waitFor(() -> row(firstBugs, cached) != null && ReporterPrefs.SessionStore.getFetchTime(app) > 0);

        // This report reaches the server after the recorded fetch, so the second activity, opened
        // right away, shows the cached row but not this one.
        api.submitBugReport(new BugReport(pkg, fresh, "Second")).blockingGet();
        RalnovanActivity second = Robolectric.buildActivity(RalnovanActivity.class).setup().get();
        RecyclerView bugs = second.findViewById(R.id.ralnovan_bug_list).findViewById(R.id.list);
        waitFor(() -> row(bugs, cached) != null);
        assertNull(row(bugs, fresh));
        ((BaseListFragment) second.getSupportFragmentManager().findFragmentById(R.id.ralnovan_bug_list)).onRefresh();
        waitFor(() -> row(bugs, fresh) != null);
    }
}
