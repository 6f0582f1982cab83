package com.lorrivia.mobile.edistribuzione.ui.fragment.request_traced_implants

import android.os.Bundle

import com.lorrivia.mobile.edistribuzione.model.request_object.RequestTracedImplantsRequest

/**
 * Builds the second page with the request and a scroll flag stored in its arguments.
 */
object SecondPageFragmentFactory {
    /**
     * Creates a new instance of [RequestTracedImplantsSecondPageFragment]
     * @param requestTracedImplantsRequest the request passed to the fragment
     * @return the created fragment
     */
    fun newInstance(requestTracedImplantsRequest: RequestTracedImplantsRequest, shouldScroll: Boolean): RequestTracedImplantsSecondPageFragment {
        val requestTracedImplantsSecondPageFragment = RequestTracedImplantsSecondPageFragment()
        val args = Bundle()
        // The request goes into arguments, not a field, so it survives fragment recreation.
        args.putParcelable("KEY_REQUEST_TRACED_IMPLANTS_REQUEST", requestTracedImplantsRequest)
        // The fragment must read the flag under this same key. A missing key reads as false.
        args.putBoolean("KEY_SCROLL_TO_THE_BOTTOM", shouldScroll)
        requestTracedImplantsSecondPageFragment.arguments = args
        return requestTracedImplantsSecondPageFragment
    }
}
