/*
 * Handles contact-profile failures by showing a recognised network error, or else falling back to
 * a generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

class ContactErrorHandler(private val presenter: ContactProfilePresenterImpl) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        if (!presenter.checkAndDisplayNetworkError(throwable)) {
            presenter.view.showGenericError()
        }
    }
}
