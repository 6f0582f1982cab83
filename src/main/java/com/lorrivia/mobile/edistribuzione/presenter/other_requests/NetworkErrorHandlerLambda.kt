/*
 * Error callback that lets the presenter show a network-specific message first, and shows a
 * generic error only when checkAndDisplayNetworkError returns false.
 */
package com.lorrivia.mobile.edistribuzione.presenter.other_requests

class NetworkErrorHandlerLambda(private val presenter : OtherRequestsPresenter): (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        if (!presenter.checkAndDisplayNetworkError(it))
        {
            presenter.view.showGenericError()
        }
    }

}
