/*
 * Hides the loading indicator, then always shows the generic error, and takes no arguments.
 */
package com.lorrivia.mobile.edistribuzione.presenter.verify_interruption

class HideLoadingAndErrorAction(
    private val presenter: PodVerificationPresenter
) : () -> Unit {
    override fun invoke() {
        presenter.view.hideLoading()
        presenter.view.showGenericError()
    }
}
