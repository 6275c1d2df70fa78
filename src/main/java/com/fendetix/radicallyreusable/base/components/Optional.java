package com.fendetix.radicallyreusable.base.components;

import com.fendetix.deviceutils.OptionalValue;

/**
 * An OptionalValue that also hands out its value unchecked; null means empty.
 */
public class Optional<T> extends OptionalValue<T> {
    public Optional(T value) {
        super(value);
    }

    public boolean isPresent() {
        return !isEmpty();
    }

    public T getValue() {
        return isEmpty() ? null : get();
    }
}
