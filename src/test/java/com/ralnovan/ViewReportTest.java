/*
 * Opens the report view activities from three intents and waits for what each one shows. The first
 * comes from ViewBugReportActivity.createIntent with an in-memory report and must show its title
 * and vote text. One carries malformed text in its "JSON" extra and must show the unknown SDK
 * error. The last carries only a user identifier and must show the bug-not-found error.
 */
package com.ralnovan;

import static com.ralnovan.ReporterTestSupport.waitFor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.ralnovan.sdk.data.detail.BugReportDetails;
import com.ralnovan.sdk.ui.view_bug_report.ViewBugReportActivity;
import com.ralnovan.sdk.ui.view_feature_request.ViewFeatureRequestActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewReportTest {
    /**
     * Stops the global Koin context after each test so its state cannot carry into the next test.
     */
    @After public void tearDown() { GlobalContextExtKt.stopKoin(); }

    @Test
    public void aReportOpensForViewingAndBadOrMissingJsonShowsItsError() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The report is built in memory and no server URL is set, so the screen has to render from
        // the intent alone.
        BugReportDetails report = new BugReportDetails();
        report.packageName = app.getPackageName();
        report.title = "Stops after a call";
        report.setId("r1");
        report.setDescription("Nothing is read after a phone call");
        report.setUpvotes(3);
        Activity shown = Robolectric.buildActivity(ViewBugReportActivity.class,
                ViewBugReportActivity.createIntent(app, report)).setup().get();
        waitFor(() -> text(shown, R.id.ralnovan_report_title).equals("Stops after a call"));
        // Upvotes are set to 3 and downvotes are never set, giving "3 up, 0 down".
        waitFor(() -> text(shown, R.id.ralnovan_report_votes).equals("3 up, 0 down"));

        // A "JSON" extra that cannot be parsed must end in error_sdk_unknown.
        Activity bad = Robolectric.buildActivity(ViewFeatureRequestActivity.class,
                new Intent(app, ViewFeatureRequestActivity.class).putExtra("JSON", "{not json")).setup().get();
        waitFor(() -> text(bad, R.id.ralnovan_report_error).equals(app.getString(R.string.error_sdk_unknown)));

        // With no report in the intent, only "userIdentifier", the screen must show
        // error_bug_not_found.
        Activity missing = Robolectric.buildActivity(ViewBugReportActivity.class,
                new Intent(app, ViewBugReportActivity.class).putExtra("userIdentifier", "me")).setup().get();
        waitFor(() -> text(missing, R.id.ralnovan_report_error).equals(app.getString(R.string.error_bug_not_found)));
    }

    private static String text(Activity activity, int id) {
        // Throws if the id is not a TextView in the activity. waitFor does not catch this.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
