/*
 * Shows the presenter's network error when it recognises one, and a generic error otherwise.
 */
package com.lorrivia.mobile.edistribuzione.presenter.subdivision

class NetworkErrorHandler(
        private val presenter: SubdivisionPresenter
) : ((Throwable) -> Unit) {

    override fun invoke(error: Throwable) {
        if (!presenter.checkAndDisplayNetworkError(error))
            presenter.view.showGenericError()
    }
}
