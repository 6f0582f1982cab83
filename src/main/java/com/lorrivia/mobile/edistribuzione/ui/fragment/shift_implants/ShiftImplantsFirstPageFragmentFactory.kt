/*
 * Builds a first page fragment whose arguments bundle carries the given request as a Parcelable.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.shift_implants

import android.os.Bundle

import com.lorrivia.mobile.edistribuzione.model.request_object.ShiftImplantsRequest

/** Factory per il first page fragment. */
object ShiftImplantsFirstPageFragmentFactory {
    fun newInstance(shiftImplantsRequest: ShiftImplantsRequest): ShiftImplantsFirstPageFragment {
        val firstPageFragment = ShiftImplantsFirstPageFragment()
        val args = Bundle()
        // The key text matches ShiftImplantsThirdPageFragment.KEY_SHIFT_IMPLANTS_REQUEST, the key
        // the third page reads its request with.
        args.putParcelable("KEY_SHIFT_IMPLANTS_REQUEST", shiftImplantsRequest)
        firstPageFragment.arguments = args
        return firstPageFragment
    }
}
