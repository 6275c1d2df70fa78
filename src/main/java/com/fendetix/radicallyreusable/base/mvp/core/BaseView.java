package com.fendetix.radicallyreusable.base.mvp.core;

import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * The view side of a screen that a BasePresenter drives.
 */
public interface BaseView extends MvpView {
}
