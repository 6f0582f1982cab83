/*
 * Error callback that shows database error "011" only when neither the network-error display nor
 * the token flow handles the throwable.
 */
package com.lorrivia.mobile.edistribuzione.presenter.home

class NetworkOrTokenErrorHandler(private val presenter: HomePresenter2) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        if (!presenter.checkAndDisplayNetworkError(throwable) && !presenter.controlTokenFlow(throwable)) {
            presenter.view.showDatabaseGenericError("011")
        }
    }
}
