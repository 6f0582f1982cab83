/*
 * Creates a second-page shift-implants fragment holding the request as a parcelable argument. The
 * factory lives in a companion object, so callers write
 * SecondPageFragmentFactory.newInstance(request).
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.shift_implants

import android.os.Bundle
import com.lorrivia.mobile.edistribuzione.model.request_object.ShiftImplantsRequest

class SecondPageFragmentFactory {
    companion object {
        fun newInstance(shiftImplantsRequest: ShiftImplantsRequest): ShiftImplantsSecondPageFragment {
            val fragment = ShiftImplantsSecondPageFragment()
            val arguments = Bundle()
            // The third- and fourth-page factories use this same key.
            arguments.putParcelable("KEY_SHIFT_IMPLANTS_REQUEST", shiftImplantsRequest)
            fragment.arguments = arguments
            return fragment
        }
    }
}
