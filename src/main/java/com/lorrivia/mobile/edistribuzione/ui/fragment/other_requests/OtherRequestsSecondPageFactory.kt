/*
 * Builds an OtherRequestsSecondPageFragment whose arguments Bundle carries the given request as a
 * Parcelable under KEY_REQUEST, so the fragment can read it back from its arguments.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.other_requests

import android.os.Bundle
import com.lorrivia.mobile.edistribuzione.model.request_object.OtherRequestsRequest

object OtherRequestsSecondPageFactory {
    fun newInstance(otherRequestsRequest: OtherRequestsRequest): OtherRequestsSecondPageFragment {
        val fragment = OtherRequestsSecondPageFragment()
        val args = Bundle()

        args.putParcelable("KEY_REQUEST", otherRequestsRequest)
        fragment.arguments = args
        return fragment
    }
}
