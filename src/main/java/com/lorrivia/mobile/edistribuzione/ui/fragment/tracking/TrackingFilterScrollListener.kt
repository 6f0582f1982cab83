/*
 * Links a RecyclerView to the filter fragment's outer scroll view, so that each downward list
 * scroll moves the outer view down by the same pixel amount.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.tracking

import androidx.recyclerview.widget.RecyclerView

class TrackingFilterScrollListener(private val fragment: TrackingFilterFragment) :
    RecyclerView.OnScrollListener() {
    ////////////////// METHODS ///////////////////////////////////////////////////////////////////

    //----- Inherited methods --------------------------------------------------------------------------
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (dy > 0) {
            // scrollView is force-unwrapped, so this throws if the fragment's scroll view is null
            // when a scroll arrives; for example, dy 25 at scrollY 0 scrolls the outer view to 25.
            fragment.scrollView!!.scrollTo(0, fragment.scrollView!!.getScrollY() + dy)
        }
    }
}
