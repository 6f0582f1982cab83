/*
 * Ties a RecyclerView to the detail fragment's outer scroll view, so that each downward scroll of
 * the list moves the outer view down by the same number of pixels.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.tracking

import androidx.recyclerview.widget.RecyclerView

class TrackingDetailScrollListener(private val fragment: TrackingDetailFragment) :
    RecyclerView.OnScrollListener() {
    ////////////////// METHODS ///////////////////////////////////////////////////////////////////

    //----- Inherited methods --------------------------------------------------------------------------
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Only positive dy is passed on, so upward list scrolls leave the outer view where it is;
        // for example, dy 40 at scrollY 100 gives scrollTo(0, 140).
        if (dy > 0) {
            fragment.scrollView.scrollTo(0, fragment.scrollView.scrollY + dy)
        }
    }
}
