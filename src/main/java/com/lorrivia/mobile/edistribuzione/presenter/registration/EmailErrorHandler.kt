/*
 * Handles a throwable failure: unless checkAndDisplayNetworkError returns true, the presenter's
 * view shows the generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.registration

class EmailErrorHandler(private val presenter: FullRegistrationEmailPresenterImpl) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        if (!presenter.checkAndDisplayNetworkError(error)) presenter.view.showGenericError()
    }
}
