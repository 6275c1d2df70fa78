/*
 * Hosts the bug report list: the base activity gets the fragment class name, and initFragment runs
 * after super.onCreate.
 */
package com.ralnovan.sdk.ui.bug_list;

import android.os.Bundle;

import com.ralnovan.sdk.ui.BaseFragmentActivity;

public class BugReportListActivity extends BaseFragmentActivity {

  @Override protected String getFragmentClassName() {
    return BugReportListFragment.class.getName();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initFragment();
  }

}
