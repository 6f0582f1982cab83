/*
 * Builds a TrackingDetailFragment and stores the request ID and the request type as string
 * arguments in a Bundle before returning it.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.tracking

import android.os.Bundle

object TrackingDetailFragmentFactory {
    fun newInstance(requestID: String, reqType: String): TrackingDetailFragment {
        val fragment = TrackingDetailFragment()
        val args = Bundle()
        args.putString("KEY_REQUEST_ID", requestID)
        args.putString("KEY_REQUEST_TYPE", reqType)
        fragment.arguments = args
        return fragment
    }
}
