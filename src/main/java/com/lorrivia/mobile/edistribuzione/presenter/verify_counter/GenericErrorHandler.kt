/*
 * Failure callback that shows a generic error only when checkAndDisplayNetworkError returns false
 * for the throwable.
 */
package com.lorrivia.mobile.edistribuzione.presenter.verify_counter


class GenericErrorHandler(
    private val presenter: VerifyCounterPresenter
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        if (!presenter.checkAndDisplayNetworkError(it)) {
            presenter.view.showGenericError()
        }
    }
}
