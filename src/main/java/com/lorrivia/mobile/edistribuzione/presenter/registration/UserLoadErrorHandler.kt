/*
 * Throwable callback for the user load: controlTokenFlow gets the error first, and the generic
 * error shows only when it returns false.
 */
package com.lorrivia.mobile.edistribuzione.presenter.registration

class UserLoadErrorHandler(private val presenter: RegistrationUserPresenter) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        if (!presenter.controlTokenFlow(throwable)) {
            presenter.view.showGenericError()
        }
    }
}
