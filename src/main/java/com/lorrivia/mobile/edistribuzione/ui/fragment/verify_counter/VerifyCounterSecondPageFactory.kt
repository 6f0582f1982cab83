/*
 * Creates a VerifyCounterSecondPageFragment carrying only the parcelled request, under the key
 * string shared with the other verify-counter pages.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.verify_counter

import android.os.Bundle

import com.lorrivia.mobile.edistribuzione.model.request_object.VerifyCounterRequest

object VerifyCounterSecondPageFactory {
    fun newInstance(verifyCounterRequest: VerifyCounterRequest) : VerifyCounterSecondPageFragment{
        return VerifyCounterSecondPageFragment().apply {
            arguments = Bundle().apply {
                putParcelable("KEY_VERIFY_COUNTER_REQUEST", verifyCounterRequest)
            }
        }
    }
}
