/*
 * Builds an OtherRequestsFirstPageFragment and stores the request parcelable, two flags and two
 * optional strings in its arguments bundle under fixed string keys. Any code that reads the bundle
 * must use the same literals.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.other_requests

import android.os.Bundle
import com.lorrivia.mobile.edistribuzione.model.request_object.OtherRequestsRequest

object OtherRequestsFirstPageFragmentFactory {

    fun newInstance(otherRequestsRequest: OtherRequestsRequest, skipDraft: Boolean, onePod: Boolean, podCode: String? = null, requestDraftId: String? = null): OtherRequestsFirstPageFragment {
        val fragment = OtherRequestsFirstPageFragment()
        val args = Bundle().apply {
            putParcelable("KEY_REQUEST", otherRequestsRequest)
            // The skipDraft flag is stored under the scroll key, so a reader of that key gets the
            // caller's skipDraft value.
            putBoolean("KEY_SCROLL_TO_THE_BOTTOM", skipDraft)
            putBoolean("KEY_ONE_POD", onePod)
            // A null podCode or requestDraftId is still put into the bundle, as a null entry.
            putString("KEY_POD_FROM_ACTION", podCode)
            putString("KEY_REQUEST_ID_FROM_ACTION", requestDraftId)
        }
        fragment.arguments = args
        return fragment
    }
}
