package com.hannesdorfmann.mosby.mvp.a;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * Callback for {@link c_2} that also gives access to the objects an Activity retains
 * across configuration changes.
 *
 * @param <V> The View
 * @param <P> The Presenter
 */
public interface b_2<V extends MvpView, P extends MvpPresenter<V>> extends e_2<V, P> {

    /**
     * User-defined object to retain across configuration changes.
     *
     * @return A non-configuration instance
     */
    Object e();

    /**
     * Get the last stored non-configuration instance.
     */
    Object getLastCustomNonConfigurationInstance();
}
