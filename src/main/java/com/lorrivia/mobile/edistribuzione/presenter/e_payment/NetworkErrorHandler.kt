/*
 * Handles a failed request by trying the token flow first, then the network-error display, and
 * otherwise showing an error and going back.
 */
package com.lorrivia.mobile.edistribuzione.presenter.e_payment

class NetworkErrorHandler(private val presenter: EPaymentPresenterImpl) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        if (!presenter.controlTokenFlow(it)) {
            if (!presenter.checkAndDisplayNetworkError(it)) {
                presenter.view.showErrorAndGoBack()
            }
        }
    }
}
