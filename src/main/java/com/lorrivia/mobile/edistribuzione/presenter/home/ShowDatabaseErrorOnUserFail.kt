/*
 * Error callback that shows database error "013" unless the network-error check handles the
 * throwable; the token flow is not tried.
 */
package com.lorrivia.mobile.edistribuzione.presenter.home

class ShowDatabaseErrorOnUserFail(private val presenter: HomePresenter2) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        if (!presenter.checkAndDisplayNetworkError(throwable)) {
            presenter.view.showDatabaseGenericError("013")
        }
    }
}
