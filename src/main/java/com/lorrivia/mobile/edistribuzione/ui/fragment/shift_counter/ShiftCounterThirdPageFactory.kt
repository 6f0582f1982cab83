/*
 * Builds the third shift-counter page fragment and stores the request in its arguments Bundle
 * under KEY_SHIFT_COUNTER_REQUEST.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.shift_counter

import android.os.Bundle
import com.lorrivia.mobile.edistribuzione.model.request_object.ShiftCounterRequest

object ShiftCounterThirdPageFactory {
    fun newInstance(shiftCounterRequest: ShiftCounterRequest): ShiftCounterThirdPageFragment {
        val thirdPageFragment = ShiftCounterThirdPageFragment()

        val args = Bundle().apply {
            putParcelable("KEY_SHIFT_COUNTER_REQUEST", shiftCounterRequest)
        }

        // Unlike constructor parameters, arguments are kept when the system recreates the
        // fragment.
        thirdPageFragment.arguments = args
        return thirdPageFragment
    }
}
