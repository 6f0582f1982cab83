/*
 * Shows the generic error unless the presenter's checkAndDisplayNetworkError returns true.
 */
package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

class NetworkErrorFallbackHandler(private val presenter: ContactProfilePresenterImpl) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        if (!presenter.checkAndDisplayNetworkError(error)) {
            presenter.view.showGenericError()
        }
    }
}
