/*
 * Builds a TrackingFilterFragment whose arguments carry the current TrackingFilter and the saved
 * tracking list as Parcelables, plus the order ID as a string.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.tracking

import android.os.Bundle

import com.lorrivia.mobile.edistribuzione.model.TrackingFilter
import com.lorrivia.mobile.edistribuzione.model.TrackingItemView

object TrackingFilterFragmentFactory {
    fun newInstance(
        trackingFilter: TrackingFilter,
        savedTrackingList: ArrayList<TrackingItemView>,
        orderID: String
    ): TrackingFilterFragment {
        val fragment = TrackingFilterFragment()
        val args = Bundle()
        args.putParcelable("KEY_INFO_OBJECT", trackingFilter)
        // putParcelableArrayList accepts only an ArrayList of Parcelable elements, so the
        // parameter has to stay an ArrayList of TrackingItemView rather than a plain List.
        args.putParcelableArrayList("KEY_SAVED_TRACKING_LIST", savedTrackingList)
        args.putString("KEY_ORDER_ID", orderID)
        fragment.arguments = args
        return fragment
    }
}
