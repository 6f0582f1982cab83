/*
 * Creates the third page fragment with the request stored in its arguments bundle.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.request_traced_implants

import android.os.Bundle
import com.lorrivia.mobile.edistribuzione.model.request_object.RequestTracedImplantsRequest

object RequestTracedImplantsThirdPageFragmentFactory {
    fun newInstance(requestTracedImplantsRequest: RequestTracedImplantsRequest): RequestTracedImplantsThirdPageFragment {

        val requestTracedImplantsThirdPageFragment = RequestTracedImplantsThirdPageFragment()
        // Stored as a Parcelable under a fixed key. The fragment can recover it only by reading
        // that same key from its arguments, which Android keeps across fragment re-creation.
        val arguments = Bundle().apply { putParcelable(
            "KEY_REQUEST_TRACED_IMPLANTS_REQUEST",
            requestTracedImplantsRequest
        )
        }

        requestTracedImplantsThirdPageFragment.arguments = arguments
        return requestTracedImplantsThirdPageFragment
    }

}
