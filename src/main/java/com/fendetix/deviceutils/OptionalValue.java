/*
 * Wraps a value that may be null. isEmpty reports null, and get returns the value or throws
 * NoSuchElementException, so check isEmpty before calling get.
 */
package com.fendetix.deviceutils;

import java.util.NoSuchElementException;

public class OptionalValue<T> {
    private final T value;

    public OptionalValue(T value) {
        this.value = value;
    }

    public boolean isEmpty() {
        return value == null;
    }

    public T get() {
        if (value == null) {
            throw new NoSuchElementException("Item was null..");
        }

        return value;
    }
}
