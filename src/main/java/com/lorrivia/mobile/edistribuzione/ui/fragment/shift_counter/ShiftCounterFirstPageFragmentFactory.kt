/*
 * Builds a ShiftCounterFirstPageFragment whose arguments Bundle carries the request as a
 * Parcelable and an optional POD string, each under a literal key.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.shift_counter

import android.os.Bundle
import com.lorrivia.mobile.edistribuzione.model.request_object.ShiftCounterRequest

object ShiftCounterFirstPageFragmentFactory {
    fun newInstance(shiftCounterRequest: ShiftCounterRequest, podFromAction: String? = null) = ShiftCounterFirstPageFragment().apply {
        arguments = Bundle().apply {
            putParcelable("KEY_SHIFT_COUNTER_REQUEST", shiftCounterRequest)
            putString("KEY_POD_FROM_ACTION", podFromAction)
        }
    }
}
