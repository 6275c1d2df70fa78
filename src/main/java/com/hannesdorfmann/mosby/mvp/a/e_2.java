package com.hannesdorfmann.mosby.mvp.a;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * Lets the delegates communicate with the Activity or the Fragment.
 *
 * @param <V> The View
 * @param <P> The Presenter
 */
public interface e_2<V extends MvpView, P extends MvpPresenter<V>> {
    /**
     * Set the presenter
     *
     * @param presenter The new presenter instance
     */
    void a(P presenter);

    /**
     * Get the presenter
     *
     * @return The previously created {@link MvpPresenter}
     */
    P b();

    /**
     * Get the mvp view for the presenter.
     */
    V c();

    /**
     * Passed to detachView when detaching, and in c_2 decides whether the presenter is kept across
     * a configuration change.
     */
    boolean d();

    /**
     * Instantiate a presenter instance
     *
     * @return The {@link MvpPresenter} for this view
     */
    P f();
}
