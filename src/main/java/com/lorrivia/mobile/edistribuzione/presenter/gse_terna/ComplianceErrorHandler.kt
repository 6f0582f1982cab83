/*
 * Shows the presenter's network error for a recognized failure, and otherwise the view's generic
 * error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.gse_terna

class ComplianceErrorHandler(private val presenter: GseTernaPresenter) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        if (!presenter.checkAndDisplayNetworkError(it))
            presenter.view.showGenericError()
    }
}
