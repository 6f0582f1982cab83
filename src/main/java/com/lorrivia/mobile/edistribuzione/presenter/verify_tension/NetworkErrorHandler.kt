/*
 * Lets the presenter show a network-specific error first; the generic error is shown only when
 * checkAndDisplayNetworkError returns false.
 */
package com.lorrivia.mobile.edistribuzione.presenter.verify_tension

class NetworkErrorHandler(
    private val presenter: VerifyTensionPresenter
) : Function1<Throwable, Unit> {

    override fun invoke(error: Throwable) {
        if (!presenter.checkAndDisplayNetworkError(error)) {
            presenter.view.showGenericError()
        }
    }
}
