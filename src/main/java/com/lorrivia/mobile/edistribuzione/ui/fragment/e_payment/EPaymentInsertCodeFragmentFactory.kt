/*
 * Creates an EPaymentInsertCodeFragment whose arguments bundle holds the optional request id under
 * KEY_REQUEST_ID_FROM_ACTION; without an id, null is stored under that key.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.e_payment

import android.os.Bundle

object EPaymentInsertCodeFragmentFactory {

    fun newInstance(requestIdFromAction: String? = null): EPaymentInsertCodeFragment {
        with(EPaymentInsertCodeFragment(), {
            val bundle = Bundle().apply {
                putString("KEY_REQUEST_ID_FROM_ACTION", requestIdFromAction)
            }
            arguments = bundle
            return this
        })
    }

}
