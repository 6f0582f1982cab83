package com.lorrivia.mobile.edistribuzione.ui.activity;

import com.lorrivia.mobile.edistribuzione.util.RatingChangeListener;

/**
 * The listener a RatingBar reports its new rating to.
 */
public interface MultiTypeCallback extends RatingChangeListener {
}
