/*
 * Builds the fourth-page fragment with the request stored as a Parcelable in its arguments Bundle,
 * which Android keeps when it recreates the fragment.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.request_traced_implants

import android.os.Bundle

import com.lorrivia.mobile.edistribuzione.model.request_object.RequestTracedImplantsRequest

object FourthPageFragmentFactory {
    /**
     * Creates a new instance of [RequestTracedImplantsFourthPageFragment]
     * @return the created fragment
     */
    fun newInstance(requestTracedImplantsRequest: RequestTracedImplantsRequest): RequestTracedImplantsFourthPageFragment {
        val requestTracedImplantsFourthPageFragment = RequestTracedImplantsFourthPageFragment()
        val args = Bundle()
        // The fragment has to read the request back under this exact key.
        args.putParcelable("KEY_REQUEST_TRACED_IMPLANTS_REQUEST", requestTracedImplantsRequest)
        requestTracedImplantsFourthPageFragment.arguments = args
        return requestTracedImplantsFourthPageFragment
    }
}
