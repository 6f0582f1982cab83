/*
 * Builds a VerifyCounterFirstPageFragment whose arguments bundle carries the request as a
 * Parcelable, the onePod flag and an optional podFromAction string.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.verify_counter

import android.os.Bundle

import com.lorrivia.mobile.edistribuzione.model.request_object.VerifyCounterRequest

object VerifyCounterFirstPageFactory {
    fun newInstance(verifyCounterRequest: VerifyCounterRequest, onePod : Boolean, podFromAction: String? = null) : VerifyCounterFirstPageFragment{
        return VerifyCounterFirstPageFragment().apply {
            arguments = Bundle().apply {
                putParcelable("KEY_VERIFY_COUNTER_REQUEST", verifyCounterRequest)
                putBoolean("KEY_ONE_POD", onePod)
                // When the caller omits podFromAction, the default null is stored under this key.
                putString("KEY_POD_FROM_ACTION", podFromAction)
            }
        }
    }
}
