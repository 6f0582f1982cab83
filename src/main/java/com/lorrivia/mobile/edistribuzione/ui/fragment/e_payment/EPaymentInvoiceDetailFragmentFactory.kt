/*
 * Creates an EPaymentInvoiceDetailFragment whose arguments hold the given invoice as a Parcelable
 * under KEY_INVOICE, the key a reader of these arguments must use.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.e_payment

import android.os.Bundle
import com.lorrivia.mobile.edistribuzione.model.InvoiceItemView

object EPaymentInvoiceDetailFragmentFactory {
    fun newInstance(invoice: InvoiceItemView): EPaymentInvoiceDetailFragment {

        with(EPaymentInvoiceDetailFragment(), {
            arguments = Bundle().apply {
                putParcelable("KEY_INVOICE", invoice)
            }
            return this
        })

    }

}
