package com.ralnovan.sdk.ui.base_list;

import com.fendetix.radicallyreusable.base.list.ListContract;
import com.ralnovan.sdk.data.models.BaseReport;
import com.ralnovan.sdk.data.models.BaseVote;

/**
 * A list of reports that takes the votes this user casts.
 */
public interface BaseListView<T extends BaseReport, V extends BaseVote> extends ListContract<T> {

    void addVote(T report, V vote);
}
