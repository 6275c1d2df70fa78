package com.fendetix.radicallyreusable.base.mvp.core;

import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * The name the activities' and some screens' presenters use for BasePresenter.
 */
public abstract class BaseMvpPresenter<V extends MvpView> extends BasePresenter<V> {
}
