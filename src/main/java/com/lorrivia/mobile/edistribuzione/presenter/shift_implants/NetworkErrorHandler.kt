/*
 * Failure callback that shows the generic error only when checkAndDisplayNetworkError returns
 * false for the throwable.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_implants

class NetworkErrorHandler(private val presenter: ShiftImplantsPresenter) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        if (!presenter.checkAndDisplayNetworkError(it))
            presenter.view.showGenericError()
    }
}
