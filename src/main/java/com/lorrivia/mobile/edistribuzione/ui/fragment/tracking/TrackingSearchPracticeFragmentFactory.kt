/*
 * Builds a TrackingSearchPracticeFragment that holds the given TrackingFilter as a Parcelable
 * argument under KEY_INFO_OBJECT, the same key the filter fragment factory uses.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.tracking

import android.os.Bundle

import com.lorrivia.mobile.edistribuzione.model.TrackingFilter

object TrackingSearchPracticeFragmentFactory {
    fun newInstance(trackingFilter: TrackingFilter): TrackingSearchPracticeFragment {
        val fragment = TrackingSearchPracticeFragment()
        val args = Bundle()
        args.putParcelable("KEY_INFO_OBJECT", trackingFilter)
        fragment.arguments = args
        return fragment
    }
}
