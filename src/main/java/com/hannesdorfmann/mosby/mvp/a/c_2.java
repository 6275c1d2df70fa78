package com.hannesdorfmann.mosby.mvp.a;

import android.os.Bundle;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * Attaches the presenter to its view and detaches the presenter from the view
 * following the Activity lifecycle.
 *
 * @param <V> The view
 * @param <P> The presenter
 */
public class c_2<V extends MvpView, P extends MvpPresenter<V>> implements
        a_2 {

    /**
     * Lazily created helper that attaches and detaches the presenter
     */
    protected i<V, P> a;

    /**
     * The callback given to the constructor; never null after construction.
     */
    protected b_2<V, P> b;

    /**
     * Constructor
     *
     * @param callback The delegate callback to call methods
     */
    public c_2(b_2<V, P> callback) {

        if (callback == null) {
            throw new NullPointerException("MvpDelegateCallback is null!");
        }

        this.b = callback;
    }

    @Override public void a() {
        i().c();
    }

    /**
     * The presenter must be in place before i().b(), which throws when the callback returns none.
     */
    @Override public void a(Bundle bundle) {
        // Reuse a presenter retained across a configuration change
        d_2 presenterHolder = (d_2) b.getLastCustomNonConfigurationInstance();

        // Without a holder, or with its a null, the helper creates a presenter instead.
        if (presenterHolder != null && presenterHolder.a != null) {
            @SuppressWarnings("unchecked") P presenter = (P) presenterHolder.a;
            b.a(presenter);
        } else {
            i().a();
        }

        i().b();
    }

    @Override public void b() {
    }

    @Override public void b(Bundle bundle) {
    }

    @Override public void c() {
    }

    @Override public void c(Bundle bundle) {
    }

    @Override public void d() {
    }

    @Override public void e() {
    }

    @Override public void f() {
    }

    @Override public void g() {
    }

    /**
     * Builds what to retain across a configuration change. The presenter goes in only when b.d()
     * is true; with nothing to keep, null is returned.
     */
    @Override public Object h() {
        MvpPresenter<V> presenter = null;
        if (b.d()) {
            presenter = b.b();
        }

        Object retainedObject = b.e();

        // Both null, then we return null
        if (presenter == null && retainedObject == null) {
            return null;
        }

        return new d_2<>(presenter, retainedObject);
    }

    /**
     * Lazy creates the presenter helper
     *
     * @return The helper for this activity
     */
    protected i<V, P> i() {

        if (a == null) {
            a = new i<>(b);
        }

        return a;
    }
}
