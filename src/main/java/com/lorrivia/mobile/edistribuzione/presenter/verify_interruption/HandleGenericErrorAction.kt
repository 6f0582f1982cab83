/*
 * Shows the generic error unless the presenter already displayed a network error for this
 * throwable.
 */
package com.lorrivia.mobile.edistribuzione.presenter.verify_interruption

class HandleGenericErrorAction(
    private val presenter: PodVerificationPresenter
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        if (!presenter.checkAndDisplayNetworkError(throwable)) {
            presenter.view.showGenericError()
        }
    }
}
