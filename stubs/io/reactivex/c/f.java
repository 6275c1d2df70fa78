// Stands in for the obfuscated io.reactivex.functions.Consumer (RxJava 2) under the name the code uses.
package io.reactivex.c;

public interface f<T> extends io.reactivex.functions.Consumer<T> {
}
