/*
 * Throwable callback that lets checkAndDisplayNetworkError handle the error first, showing the
 * generic error only when it returns false.
 */
package com.lorrivia.mobile.edistribuzione.presenter.registration

class ShowNetworkOrGenericErrorAction(private val presenter: FullRegistrationNoExistSetPswPresenterImpl) :
    (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        if (!presenter.checkAndDisplayNetworkError(throwable)) {
            presenter.view.showGenericError()
        }
    }
}
