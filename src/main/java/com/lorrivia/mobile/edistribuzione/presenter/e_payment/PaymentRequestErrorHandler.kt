/*
 * Handles a failed request made for methodUser. It logs the failure to Crashlytics under that
 * name, adding the HTTP status when there is one. A 409 then makes the view show an error and
 * refresh its data. Any other failure hides loading and, unless the token flow handles it, shows
 * an error and goes back.
 */
package com.lorrivia.mobile.edistribuzione.presenter.e_payment

import app.model.Payment
import retrofit2.HttpException

class PaymentRequestErrorHandler(
    private val presenter: EPaymentPresenterImpl,
    private val methodUser: String,
    private val payment: java.util.ArrayList<Payment>
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        if (it is HttpException) {
            presenter.crashlytics.recordException(Exception("Error code ${it.code()} for request $methodUser"))
        } else {
            presenter.crashlytics.recordException(Exception("Error for request $methodUser"))
        }
        if ((it as? HttpException)?.code() == 409)
            presenter.view.showErrorAndRefreshData()
        else {
            presenter.view.hideLoading()
            if (!presenter.controlTokenFlow(it)) {
                presenter.view.showErrorAndGoBack()
            }
        }
    }
}
