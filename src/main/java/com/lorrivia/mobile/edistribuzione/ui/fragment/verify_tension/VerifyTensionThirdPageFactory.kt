/*
 * Builds a VerifyTensionThirdPageFragment that carries the request as a Parcelable under
 * KEY_VERIFY_TENSION_REQUEST in its arguments, so any reader of those arguments must use that
 * exact key.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.verify_tension

import android.os.Bundle
import com.lorrivia.mobile.edistribuzione.model.request_object.VerifyTensionRequest

object VerifyTensionThirdPageFactory {
    fun newInstance(verifyTensionRequest: VerifyTensionRequest) : VerifyTensionThirdPageFragment{
        val fragment = VerifyTensionThirdPageFragment()

        val args = Bundle()
        args.putParcelable("KEY_VERIFY_TENSION_REQUEST", verifyTensionRequest)

        fragment.arguments = args
        return fragment
    }
}
