/*
 * A no-argument callback that makes the presenter's view show an error and go back.
 */
package com.lorrivia.mobile.edistribuzione.presenter.e_payment

class ShowErrorGoBackAction(private val presenter: EPaymentPresenterImpl) :
    () -> Unit {
    override fun invoke() {
        presenter.view.showErrorAndGoBack()
    }
}
