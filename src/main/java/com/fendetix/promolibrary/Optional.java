package com.fendetix.promolibrary;

import java.util.NoSuchElementException;

/**
 * Container like Java 8's Optional, for the sake of being clear that the data may be null.
 * It throws an exception when 'get' is called and no value exists
 * thus failing eagerly instead of propagating nulls around.
 */
public class Optional<T> {
    /**
     * A null value means empty, so a present null cannot be represented.
     */
    private final T value;

    /**
     * Package-private, so only this package creates instances.
     */
    Optional(final T value){
        this.value = value;
    }

    public boolean isEmpty(){
        return value == null;
    }

    /**
     * Check isEmpty first; an empty value throws here.
     */
    public T get(){
        if (value != null) {
            return value;
        }
        throw new NoSuchElementException("Item was null..");
    }
}
