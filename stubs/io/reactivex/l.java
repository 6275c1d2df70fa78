// Stands in for the obfuscated io.reactivex.Observable (RxJava 2): an Observable over a real one, each method handing on to RxJava's own.
package io.reactivex;

import java.util.concurrent.TimeUnit;

import io.reactivex.b.c_2;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public final class l<T> extends Observable<T> implements o<T> {
    private final Observable<T> source;

    private l(Observable<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }

    /** just */
    public static <T> l<T> a(T item) {
        return new l<>(Observable.just(item));
    }

    /** create */
    public static <T> l<T> a(n<T> source) {
        return new l<>(Observable.create(emitter -> source.subscribe(new m<>(emitter))));
    }

    /** interval */
    public static l<Long> a(long period, TimeUnit unit) {
        return new l<>(Observable.interval(period, unit));
    }

    /** switchMap, so each of the poll's reads replaces the one before; the code's mappers return raw sources */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <R> l<R> a(Function<? super T, ? extends ObservableSource> mapper) {
        return new l<>(source.switchMap((Function) mapper));
    }

    /** map */
    public <R> l<R> e(Function<? super T, ? extends R> mapper) {
        return new l<>(source.map(mapper));
    }

    /** doOnNext */
    public l<T> b(Consumer<? super T> onNext) {
        return new l<>(source.doOnNext(onNext));
    }

    /** subscribeOn */
    public l<T> b(Scheduler scheduler) {
        return new l<>(source.subscribeOn(scheduler));
    }

    /** observeOn */
    public l<T> a(Scheduler scheduler) {
        return new l<>(source.observeOn(scheduler));
    }

    /** subscribe(onNext, onError) */
    public c_2 a(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return new c_2(source.subscribe(onNext, onError));
    }

    /** subscribe(onNext) */
    public c_2 c(Consumer<? super T> onNext) {
        return new c_2(source.subscribe(onNext));
    }
}
