/*
 * Creates a ShiftCounterSecondPageFragment whose arguments hold only the request, as a Parcelable
 * under the KEY_SHIFT_COUNTER_REQUEST key.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.shift_counter

import android.os.Bundle
import com.lorrivia.mobile.edistribuzione.model.request_object.ShiftCounterRequest

object ShiftCounterSecondPageFragmentFactory {
    fun newInstance(shiftCounterRequest: ShiftCounterRequest) = ShiftCounterSecondPageFragment().apply {
        arguments = Bundle().apply{
            putParcelable("KEY_SHIFT_COUNTER_REQUEST", shiftCounterRequest)
        }
    }
}
