/*
 * Builds a third-page shift-implants fragment that carries the given request in its arguments
 * Bundle.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.shift_implants

import android.os.Bundle
import com.lorrivia.mobile.edistribuzione.model.request_object.ShiftImplantsRequest

object ThirdPageFragmentFactory {
    fun newInstance(shiftImplantsRequest: ShiftImplantsRequest): ShiftImplantsThirdPageFragment {
        val fragment = ShiftImplantsThirdPageFragment()
        val arguments = Bundle()
        // Uses the same key as the second- and fourth-page factories, so each page finds the
        // request under one name.
        arguments.putParcelable("KEY_SHIFT_IMPLANTS_REQUEST", shiftImplantsRequest)
        fragment.arguments = arguments
        return fragment
    }
}
