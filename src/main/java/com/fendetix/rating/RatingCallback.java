/*
 * No-argument hook that RatingDialog runs when one of its buttons is pressed.
 */
package com.fendetix.rating;

public interface RatingCallback {
    void onClick();
}
