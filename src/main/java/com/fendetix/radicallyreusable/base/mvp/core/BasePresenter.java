package com.fendetix.radicallyreusable.base.mvp.core;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * A presenter holding its view weakly; getView() is null while no view is attached.
 */
public abstract class BasePresenter<V extends MvpView> extends MvpBasePresenter<V> {
}
