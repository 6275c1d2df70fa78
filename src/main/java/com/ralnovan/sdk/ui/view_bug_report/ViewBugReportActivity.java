/*
 * Opens the screen that shows one bug report: createIntent turns the report into a Jackson JSON
 * string, and the hosted fragment receives the intent extras as its arguments.
 */
package com.ralnovan.sdk.ui.view_bug_report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.ralnovan.sdk.data.detail.BugReportDetails;
import com.ralnovan.sdk.ui.BaseActivity;
import com.ralnovan.sdk.ui.create_bug_report.BugReportModelFragment;

/**
 * Shows one bug report, handed over as JSON under "JSON".
 */
public class ViewBugReportActivity extends BaseActivity {

    public static Intent createIntent(Context context, BugReportDetails report) {
        try {
            return new Intent(context, ViewBugReportActivity.class)
                    .putExtra("JSON", new ObjectMapper().writeValueAsString(report));
        } catch (JsonProcessingException e) {
            // A report Jackson cannot serialize becomes an unchecked IllegalArgumentException, so
            // callers need no try block.
            throw new IllegalArgumentException(e);
        }
    }

    @Override protected String getFragmentName() {
        return BugReportModelFragment.class.getName();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment();
    }
}
