// Stands in for the obfuscated io.reactivex.functions.Function (RxJava 2) under the name the code uses.
package io.reactivex.c;

public interface g<T, R> extends io.reactivex.functions.Function<T, R> {
}
