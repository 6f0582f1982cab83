/*
 * If the presenter's check does not handle the throwable as a network error, the generic error is
 * shown instead.
 */
package com.lorrivia.mobile.edistribuzione.presenter.home

class GenericNetworkErrorHandler2(
    private val presenter: HomePresenter
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        if (!presenter.checkAndDisplayNetworkError(it)) {
            presenter.view.showGenericError()
        }
    }
}
