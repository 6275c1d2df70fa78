/*
 * End-to-end test that creates a bug report and a feature request against the local report server.
 * Each goes through the email prompt and the success dialog, and both are then expected in the
 * main lists. Titles carry a System.nanoTime suffix, so rows left on the shared server by earlier
 * tests cannot match. The email typed for the first report must be prefilled in the second prompt.
 */
package com.ralnovan;

import static com.ralnovan.ReporterTestSupport.row;
import static com.ralnovan.ReporterTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnovan.sdk.ui.create_bug_report.CreateBugReportActivity;
import com.ralnovan.sdk.ui.create_bug_report.CreateFeatureRequestActivity;
import com.ralnovan.sdk.ui.main_activity.RalnovanActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CreateReportTest {
    /**
     * Stops the global Koin context after each test so its state cannot carry into the next test.
     */
    @After public void tearDown() { GlobalContextExtKt.stopKoin(); }

    @Test
    public void reportsSentWithAnEmailShowInTheListsAndAnEmptyTitleKeepsSubmitOff() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Points the app at the local server before any activity is built, so every network call
        // in this test goes there.
        ReporterTestSupport.useLocalServer(app);
        String bugTitle = "Reads twice " + System.nanoTime();
        String featureTitle = "Read slower " + System.nanoTime();

        Activity create = Robolectric.buildActivity(CreateBugReportActivity.class).setup().get();
        View submit = create.findViewById(R.id.fab_submit);
        ((EditText) create.findViewById(R.id.description)).setText("Every message is read twice");
        // Submit stays disabled with only a description, and again with a title of spaces. It
        // turns on only once a non-blank title is set.
        assertFalse(submit.isEnabled());
        ((EditText) create.findViewById(R.id.title)).setText("  ");
        assertFalse(submit.isEnabled());
        ((EditText) create.findViewById(R.id.title)).setText(bugTitle);
        assertTrue(submit.isEnabled());
        // Submitting opens an AlertDialog asking for an email, and its positive button stays
        // disabled until text is entered.
        submit.performClick();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        Button done = prompt.getButton(DialogInterface.BUTTON_POSITIVE);
        assertFalse(done.isEnabled());
        ((EditText) prompt.findViewById(R.id.edittext)).setText("me@example.com");
        assertTrue(done.isEnabled());
        done.performClick();
        assertNotNull(finishWithSuccess(create, prompt));

        create = Robolectric.buildActivity(CreateFeatureRequestActivity.class).setup().get();
        ((EditText) create.findViewById(R.id.title)).setText(featureTitle);
        ((EditText) create.findViewById(R.id.description)).setText("A slower voice");
        create.findViewById(R.id.fab_submit).performClick();
        prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText email = prompt.findViewById(R.id.edittext);
        // The address from the first prompt is already in the field, so the positive button is
        // pressed without typing anything.
        assertEquals("me@example.com", email.getText().toString());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertNotNull(finishWithSuccess(create, prompt));

        RalnovanActivity lists = Robolectric.buildActivity(RalnovanActivity.class).setup().get();
        RecyclerView bugs = lists.findViewById(R.id.ralnovan_bug_list).findViewById(R.id.list);
        RecyclerView features = lists.findViewById(R.id.ralnovan_feature_list).findViewById(R.id.list);
        // The list activity loads both lists from the server. waitFor polls until both new rows
        // appear or 20 seconds pass.
        waitFor(() -> row(bugs, bugTitle) != null && row(features, featureTitle) != null);
    }

    /** Waits for the success dialog, presses OK and gives the reported id from the result. */
    private static String finishWithSuccess(Activity create, Dialog prompt) throws InterruptedException {
        // The success dialog is recognised only as a latest dialog different from the prompt,
        // which appears after the server answers. Its positive button is pressed, and the activity
        // must then finish with RESULT_OK. The returned "id" extra is null if the result carries
        // none, which the callers' assertNotNull rejects.
        waitFor(() -> ShadowDialog.getLatestDialog() != prompt);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(create::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        return shadowOf(create).getResultIntent().getStringExtra("id");
    }
}
