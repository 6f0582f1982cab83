/*
 * Error callback for the start views: shows the generic error unless checkAndDisplayNetworkError
 * returns true.
 */
package com.lorrivia.mobile.edistribuzione.presenter.pod

class StartViewsErrorHandler(private val presenter: PodSelectionPresenter) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        if (!presenter.checkAndDisplayNetworkError(throwable)) {
            presenter.view!!.showGenericError()
        }
    }

}
