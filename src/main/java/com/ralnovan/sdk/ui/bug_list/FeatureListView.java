package com.ralnovan.sdk.ui.bug_list;

import com.ralnovan.sdk.ui.base.BaseListView;

/**
 * View contract for the feature-request list. It adds nothing beyond BaseListView.
 */
public interface FeatureListView extends BaseListView {
}
