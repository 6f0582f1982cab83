/*
 * Shows the generic error for any throwable that the presenter's network-error check does not
 * already display.
 */
package com.lorrivia.mobile.edistribuzione.presenter.home

class NetworkErrorHandler(
    private val presenter: HomePresenter
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        if (!presenter.checkAndDisplayNetworkError(it)) {
            presenter.view.showGenericError()
        }
    }
}
