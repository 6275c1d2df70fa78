/*
 * Builds the reporter's main screen. Both list fragments are added once into their own containers,
 * the tab buttons switch which container is visible, and the two create buttons start the create
 * screens for a result. A successful result makes each list reload with a forced refresh through
 * its onRefresh.
 */
package com.ralnovan.sdk.ui.main_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ralnovan.R;
import com.ralnovan.sdk.ui.base_list.BaseListFragment;
import com.ralnovan.sdk.ui.bug_list.BugReportListFragment;
import com.ralnovan.sdk.ui.bug_list.FeatureRequestListFragment;
import com.ralnovan.sdk.ui.create_bug_report.CreateBugReportActivity;
import com.ralnovan.sdk.ui.create_bug_report.CreateFeatureRequestActivity;

/**
 * The reporter's way in: the bug report and feature request lists, one shown at a time, and the
 * screens that create either. A report created there ("id" in the result) brings both lists up to
 * date from the server. The intent's extras (e.g. "userIdentifier") go on to the lists.
 */
public class RalnovanActivity extends AppCompatActivity {
    private static final int REQUEST_CREATE = 1;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.ralnovan_title);
        setContentView(R.layout.ralnovan_activity_main);
        // Fragments are added only on first creation; after a re-creation the fragment manager
        // restores them, and adding them again would stack duplicates.
        if (savedInstanceState == null) {
            Fragment bugs = new BugReportListFragment();
            Fragment features = new FeatureRequestListFragment();
            bugs.setArguments(getIntent().getExtras());
            features.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.ralnovan_bug_list, bugs)
                    .add(R.id.ralnovan_feature_list, features)
                    .commit();
        }
        // The tabs only toggle container visibility; both fragments stay added and keep their
        // loaded rows.
        View bugList = findViewById(R.id.ralnovan_bug_list);
        View featureList = findViewById(R.id.ralnovan_feature_list);
        findViewById(R.id.ralnovan_tab_bugs).setOnClickListener(v -> {
            bugList.setVisibility(View.VISIBLE);
            featureList.setVisibility(View.GONE);
        });
        findViewById(R.id.ralnovan_tab_features).setOnClickListener(v -> {
            bugList.setVisibility(View.GONE);
            featureList.setVisibility(View.VISIBLE);
        });
        // Read once and captured by both click handlers, so both create screens get the identifier
        // this activity was started with.
        String userIdentifier = getIntent().getStringExtra("userIdentifier");
        findViewById(R.id.ralnovan_new_bug).setOnClickListener(v -> startActivityForResult(
                CreateBugReportActivity.createIntent(this, userIdentifier), REQUEST_CREATE));
        findViewById(R.id.ralnovan_new_feature).setOnClickListener(v -> startActivityForResult(
                CreateFeatureRequestActivity.createIntent(this, userIdentifier), REQUEST_CREATE));
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both buttons use the same request code, so either kind of new report refreshes both
        // lists; each cast throws ClassCastException unless its container holds a
        // BaseListFragment.
        if (requestCode == REQUEST_CREATE && resultCode == RESULT_OK) {
            ((BaseListFragment) getSupportFragmentManager().findFragmentById(R.id.ralnovan_bug_list)).onRefresh();
            ((BaseListFragment) getSupportFragmentManager().findFragmentById(R.id.ralnovan_feature_list)).onRefresh();
        }
    }
}
