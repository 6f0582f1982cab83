/*
 * Creates an EPaymentOtherFiltersFragment whose arguments bundle carries the current filter as a
 * Parcelable and the pod and trace-code lists as string ArrayLists, each under its own fixed key.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.e_payment

import android.os.Bundle
import com.lorrivia.mobile.edistribuzione.model.EPaymentFilter

object EPaymentOtherFiltersFragmentFactory {

    fun newInstance(ePaymentFilter: EPaymentFilter, pods: ArrayList<String>, traceCodes: ArrayList<String>): EPaymentOtherFiltersFragment {
        with(EPaymentOtherFiltersFragment(), {
            val bundle = Bundle().apply {
                putParcelable("KEY_INFO_OBJECT", ePaymentFilter)
                putStringArrayList("KEY_PODS", pods)
                putStringArrayList("KEY_TRACE_CODES", traceCodes)
            }
            arguments = bundle
            return this
        })
    }

}
