/*
 * Starts the actual payment once the server returns payment data, using the same success test as
 * the invoice list. A rejected response always shows the error screen, with no flag to suppress
 * it.
 */
package com.lorrivia.mobile.edistribuzione.presenter.e_payment

import app.response.PaymentResponse
import com.lorrivia.mobile.edistribuzione.util.PaymentExecutor

class PaymentStartHandler(private val presenter: EPaymentPresenterImpl) : Function1<PaymentResponse, Unit>{
    override fun invoke(it: PaymentResponse) {
        if ((it.meta?.status.equals("succeeded") || it.meta?.status.equals("OK")) &&
            it.meta?.code == 0 && it.data != null
        ) {
            // The presenter's timer starts before the payment is handed off. The result then
            // arrives later through the PaymentResultHandler callbacks.
            presenter.initTimer()
            PaymentExecutor.executePayment(
                presenter.context, it.data!!,
                PaymentResultHandler(presenter)
            )
        } else {
            presenter.view.showErrorAndGoBack()
        }
    }
}
