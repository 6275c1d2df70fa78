// Stands in for the obfuscated io.reactivex.disposables.Disposable (RxJava 2): wraps a real Disposable.
package io.reactivex.b;

import io.reactivex.disposables.Disposable;

public final class c_2 implements Disposable {
    private final Disposable disposable;

    public c_2(Disposable disposable) {
        this.disposable = disposable;
    }

    /** dispose() */
    public void a() {
        disposable.dispose();
    }

    /** isDisposed() */
    public boolean b() {
        return disposable.isDisposed();
    }

    @Override
    public void dispose() {
        disposable.dispose();
    }

    @Override
    public boolean isDisposed() {
        return disposable.isDisposed();
    }
}
