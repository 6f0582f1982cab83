/*
 * Handles a failed database read: a network error is shown by the presenter, and anything else
 * shows database error 03.
 */
package com.lorrivia.mobile.edistribuzione.presenter.home

class DatabaseErrorHandler(
    private val presenter: HomePresenter2
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        if (!presenter.checkAndDisplayNetworkError(it)) {
            presenter.view.showDatabaseGenericError("03")
        }
    }
}
