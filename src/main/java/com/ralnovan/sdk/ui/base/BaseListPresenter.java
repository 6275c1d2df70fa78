package com.ralnovan.sdk.ui.base;

import com.ralnovan.sdk.data.models.BaseReport;
import com.ralnovan.sdk.ui.base_list.BaseListView;

/**
 * The list presenter under the names the feature list uses: the page size is getPageSize.
 */
public abstract class BaseListPresenter<T extends BaseReport, V extends BaseListView<T, ?>>
        extends com.ralnovan.sdk.ui.base_list.BaseListPresenter<T, V> {

    public BaseListPresenter(String appId) {
        super(appId);
    }

    public abstract int getPageSize();

    @Override public int getLimit() {
        return getPageSize();
    }
}
