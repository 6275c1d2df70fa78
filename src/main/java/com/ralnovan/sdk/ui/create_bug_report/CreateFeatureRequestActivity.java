/*
 * Opens the screen for writing a new feature request, handing an optional user identifier on to
 * the fragment as an argument.
 */
package com.ralnovan.sdk.ui.create_bug_report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ralnovan.sdk.ui.BaseActivity;

/**
 * Hosts FeatureRequestFragment as CreateBugReportActivity hosts BugReportFragment.
 */
public class CreateFeatureRequestActivity extends BaseActivity {

    public static Intent createIntent(Context context, String userIdentifier) {
        Intent intent = new Intent(context, CreateFeatureRequestActivity.class);
        // A null or empty identifier adds no extra, so the fragment then gets no "userIdentifier"
        // key at all.
        if (!TextUtils.isEmpty(userIdentifier)) {
            intent.putExtra("userIdentifier", userIdentifier);
        }
        return intent;
    }

    @Override protected String getFragmentName() {
        return FeatureRequestFragment.class.getName();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment();
    }
}
