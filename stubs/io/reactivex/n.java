// Stands in for the obfuscated io.reactivex.ObservableOnSubscribe (RxJava 2): what l.a(n) hands to Observable.create.
package io.reactivex;

public interface n<T> {
    void subscribe(m<T> emitter) throws Exception;
}
