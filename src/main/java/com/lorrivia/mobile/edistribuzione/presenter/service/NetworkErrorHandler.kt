/*
 * Error callback: shows the presenter's network error for the throwable, or the view's generic
 * error otherwise.
 */
package com.lorrivia.mobile.edistribuzione.presenter.service

class NetworkErrorHandler(
    private val presenter: ServicePresenter2,
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        if (!presenter.checkAndDisplayNetworkError(error)) {
            presenter.view.showGenericError()
        }
    }
}
