/*
 * Callback receiving a changed rating as a float.
 */
package com.lorrivia.mobile.edistribuzione.util;

public interface RatingChangeListener {
    void onRatingChange(float rating);
}
