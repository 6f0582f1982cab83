/*
 * On failure, hides the loading indicator first, then shows a network error if recognized,
 * otherwise the generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.verify_interruption

class HideLoadingOnErrorAction(
    private val presenter: PodVerificationPresenter
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        presenter.view.hideLoading()
        if (!presenter.checkAndDisplayNetworkError(throwable)) {
            presenter.view.showGenericError()
        }
    }
}
