/*
 * Creates an EPaymentShoppingCartBottomFragment with an empty arguments bundle, so its arguments
 * are non-null even though no values are passed.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.e_payment

import android.os.Bundle

object EPaymentShoppingCartBottomFragmentFactory {

    fun newInstance(): EPaymentShoppingCartBottomFragment {

        with(EPaymentShoppingCartBottomFragment(), {
            val bundle = Bundle()
            arguments = bundle
            return this
        })
    }

}
