/*
 * Marker view for the feature list that fixes the base list view to FeatureRequestDetails reports
 * and FeatureVote votes.
 */
package com.ralnovan.sdk.ui.bug_list;

import com.ralnovan.sdk.data.detail.FeatureRequestDetails;
import com.ralnovan.sdk.data.models.FeatureVote;
import com.ralnovan.sdk.ui.base_list.BaseListView;

public interface FeatureListView extends BaseListView<FeatureRequestDetails, FeatureVote> {
}
