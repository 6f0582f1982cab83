/*
 * Builds a VerifyTensionFirstPageFragment whose arguments bundle holds the request, the one-pod
 * flag and an optional pod, so these survive fragment re-creation.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.verify_tension

import android.os.Bundle

import com.lorrivia.mobile.edistribuzione.model.request_object.VerifyTensionRequest

object VerifyTensionFirstPageFactory {
    fun newInstance(verifyTensionRequest: VerifyTensionRequest, isOnePod: Boolean, pod: String? = null): VerifyTensionFirstPageFragment {
        val fragment = VerifyTensionFirstPageFragment()
        val args = Bundle()
        args.putParcelable("KEY_VERIFY_TENSION_REQUEST", verifyTensionRequest)
        args.putBoolean("KEY_ONE_POD", isOnePod)
        // Without a pod the key is still written, holding null.
        args.putString("KEY_POD_FROM_ACTION", pod)
        fragment.arguments = args
        return fragment
    }
}
