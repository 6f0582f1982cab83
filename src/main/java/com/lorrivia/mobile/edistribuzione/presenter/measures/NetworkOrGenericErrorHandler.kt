/*
 * Shows the generic error only when checkAndDisplayNetworkError returns false; the loading
 * indicator is never touched here.
 */
package com.lorrivia.mobile.edistribuzione.presenter.measures

internal class NetworkOrGenericErrorHandler (
        private val presenter: MeasuresPresenter
) : ((Throwable) -> Unit) {
    override fun invoke(it: Throwable) {
        if (!presenter.checkAndDisplayNetworkError(it))
            presenter.view.showGenericError()
    }
}
