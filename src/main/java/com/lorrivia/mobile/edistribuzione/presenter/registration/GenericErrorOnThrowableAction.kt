/*
 * Error callback that ignores whatever Throwable it receives and always shows the generic error on
 * the presenter's view.
 */
package com.lorrivia.mobile.edistribuzione.presenter.registration

class GenericErrorOnThrowableAction(private val presenter: FullRegistrationNoExistSetPswPresenterImpl) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        presenter.view.showGenericError()
    }
}
