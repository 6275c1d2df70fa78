/*
 * Screen that hosts BugReportFragment; createIntent builds the intent that launches it.
 */
package com.ralnovan.sdk.ui.create_bug_report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ralnovan.sdk.ui.BaseActivity;

public class CreateBugReportActivity extends BaseActivity {
    private static final String PARAM_USER_IDENTIFIER = "userIdentifier";

    public static Intent createIntent(Context context, String userIdentifier) {
        Intent intent = new Intent(context, CreateBugReportActivity.class);
        // A null or empty identifier leaves the extra out of the intent entirely.
        if (!TextUtils.isEmpty(userIdentifier)) {
            intent.putExtra(PARAM_USER_IDENTIFIER, userIdentifier);
        }
        return intent;
    }

    @Override protected String getFragmentName() {
        return BugReportFragment.class.getName();
    }

    /**
     * showFragment is called only after the base onCreate has finished its setup.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment();
    }
}
