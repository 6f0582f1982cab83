/*
 * First gives the failure to the presenter's network check; only when that returns false does it
 * hide loading and show the generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.measures

internal class NetworkErrorHandler(
        private val presenter: MeasuresPresenter
) : ((Throwable) -> Unit) {
    override fun invoke(it: Throwable) {
        if (!presenter.checkAndDisplayNetworkError(it)) {
            presenter.view.hideLoading()
            presenter.view.showGenericError()
        }
    }

}
