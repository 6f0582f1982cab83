/*
 * Falls back to the generic error whenever the presenter's network-error check does not handle the
 * throwable.
 */
package com.lorrivia.mobile.edistribuzione.presenter.verify_interruption

class HandleNetworkErrorAction(
    private val presenter: PodVerificationPresenter
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        if (!presenter.checkAndDisplayNetworkError(throwable)) {
            presenter.view.showGenericError()
        }
    }
}
