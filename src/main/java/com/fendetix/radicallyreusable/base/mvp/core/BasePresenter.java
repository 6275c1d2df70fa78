package com.fendetix.radicallyreusable.base.mvp.core;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * A presenter holding its view weakly; getView() is null while no view is attached.
 */
public abstract class BasePresenter<V extends MvpView> extends MvpBasePresenter<V> {
    /**
     * Called when the view pauses.
     */
    public void onViewPaused() {
    }

    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Keeps a subscription until the view detaches, when it is disposed.
     */
    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        disposables.clear();
    }
}
