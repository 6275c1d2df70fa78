package com.fendetix.promolibrary;

/**
 * The active promo, or none.
 */
public final class PromoOptional<T> extends Optional<T> {
    PromoOptional(T value) {
        super(value);
    }
}
