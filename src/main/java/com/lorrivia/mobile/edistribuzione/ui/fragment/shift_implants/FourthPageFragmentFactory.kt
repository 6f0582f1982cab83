/*
 * Builds a fourth-page shift-implants fragment that carries the given request in its arguments
 * Bundle.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.shift_implants

import android.os.Bundle
import com.lorrivia.mobile.edistribuzione.model.request_object.ShiftImplantsRequest

object FourthPageFragmentFactory {
    fun newInstance(shiftImplantsRequest: ShiftImplantsRequest): ShiftImplantsFourthPageFragment {
        val fragment = ShiftImplantsFourthPageFragment()
        val arguments = Bundle()
        // The second- and third-page factories use this same key, so all three pages receive the
        // request under one name.
        arguments.putParcelable("KEY_SHIFT_IMPLANTS_REQUEST", shiftImplantsRequest)
        fragment.arguments = arguments
        return fragment
    }
}
