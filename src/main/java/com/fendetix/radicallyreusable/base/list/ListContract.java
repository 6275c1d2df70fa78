package com.fendetix.radicallyreusable.base.list;

import com.fendetix.radicallyreusable.base.mvp.core.BaseView;

import java.util.Collection;

/**
 * The view operations a presenter drives on a list screen. BaseListFragment implements them.
 */
public interface ListContract<T> extends BaseView {

    void addItem(T item);

    void addItems(Collection<T> items);

    void showError(int message);

    void showEmpty();

    void hideProgress();

    /**
     * The three below do nothing unless the view shows them, as BaseListFragment does.
     */
    default void showMessage(int message) {
    }

    default void showProgressDialog(int message) {
    }

    default void hideProgressDialog() {
    }

}
