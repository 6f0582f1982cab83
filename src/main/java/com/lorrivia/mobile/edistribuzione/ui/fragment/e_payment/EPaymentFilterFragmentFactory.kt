/*
 * Builds an EPaymentFilterFragment whose arguments bundle carries the given filter as a Parcelable
 * under KEY_FILTER_OBJECT, so the fragment can read it back after recreation.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.e_payment

import android.os.Bundle
import com.lorrivia.mobile.edistribuzione.model.EPaymentFilter

object EPaymentFilterFragmentFactory {

    fun newInstance(ePaymentFilter: EPaymentFilter): EPaymentFilterFragment {
        with(EPaymentFilterFragment(), {
            val bundle = Bundle().apply{
                putParcelable("KEY_FILTER_OBJECT",ePaymentFilter)
            }
            arguments = bundle
            return this
        })
    }

}
