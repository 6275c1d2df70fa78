// Stands in for the obfuscated io.reactivex.ObservableSource (RxJava 2) under the name the code uses.
package io.reactivex;

public interface o<T> extends ObservableSource<T> {
}
