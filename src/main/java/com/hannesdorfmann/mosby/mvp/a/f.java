/*
 * Marker interface extending e_2 as a raw type, with no members of its own.
 */
package com.hannesdorfmann.mosby.mvp.a;

public interface f extends e_2 {
}
