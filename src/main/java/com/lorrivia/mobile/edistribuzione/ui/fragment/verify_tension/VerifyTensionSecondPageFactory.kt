/*
 * Builds a VerifyTensionSecondPageFragment whose arguments bundle carries the request as a
 * parcelable under KEY_VERIFY_TENSION_REQUEST, so it survives fragment re-creation.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.verify_tension

import android.os.Bundle

import com.lorrivia.mobile.edistribuzione.model.request_object.VerifyTensionRequest

object VerifyTensionSecondPageFactory {
    fun newInstance(verifyTensionRequest: VerifyTensionRequest): VerifyTensionSecondPageFragment {
        val fragment = VerifyTensionSecondPageFragment()
        val args = Bundle()
        args.putParcelable("KEY_VERIFY_TENSION_REQUEST", verifyTensionRequest)
        fragment.arguments = args
        return fragment
    }
}
