// Stands in for the obfuscated io.reactivex.ObservableEmitter (RxJava 2): wraps the real emitter.
package io.reactivex;

public final class m<T> {
    private final ObservableEmitter<T> emitter;

    m(ObservableEmitter<T> emitter) {
        this.emitter = emitter;
    }

    /** onNext */
    public void a(T value) {
        emitter.onNext(value);
    }

    /** onError */
    public void a(Throwable error) {
        emitter.onError(error);
    }

    /** onComplete */
    public void m_() {
        emitter.onComplete();
    }
}
