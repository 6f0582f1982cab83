/*
 * Receives the outcome of a payment run and forwards each case, whether success, cancellation or
 * error, to its matching call on the presenter's view.
 */
package com.lorrivia.mobile.edistribuzione.presenter.e_payment

import com.lorrivia.mobile.edistribuzione.util.ResultCallback
import payment.response.QueryPaymentResponse

class PaymentResultHandler(private val presenter: EPaymentPresenterImpl) : ResultCallback {
    override fun onSuccess(response: QueryPaymentResponse) {
        presenter.view.onSuccessPayment()
    }

    override fun onCancel() {
        presenter.view.nexiOnCancel()
    }

    override fun onError() {
        presenter.view.nexiPopupError()
    }

}
