package com.hannesdorfmann.mosby.mvp.a;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * Creates the presenter through an e_2 callback and attaches or detaches it.
 */
class i<V extends MvpView, P extends MvpPresenter<V>> {
    protected e_2<V, P> a;

    /**
     * Constructor
     *
     * @param callback The callback used for performing actions
     */
    i(e_2<V, P> callback) {
        if (callback == null) {
            throw new NullPointerException("MvpDelegateCallback is null!");
        }

        this.a = callback;
    }

    /**
     * Throws rather than return null, so attach and detach fail fast without a presenter.
     */
    private P d() {
        P presenter = a.b();
        if (presenter == null) {
            throw new NullPointerException("Presenter returned from getPresenter() is null");
        }
        return presenter;
    }

    /**
     * Creates the {@link MvpPresenter} if there is none yet and hands it to the callback
     */
    void a() {
        P presenter = a.b();
        if (presenter == null) {
            presenter = a.f();
        }

        // Reached when b() and f() both return null.
        if (presenter == null) {
            throw new NullPointerException(
                    "Presenter is null! Do you return null in createPresenter()?");
        }

        a.a(presenter);
    }

    void b() {
        P presenter = d();
        presenter.attachView(a.c());
    }

    void c() {
        P presenter = d();
        presenter.detachView(a.d());
    }
}
