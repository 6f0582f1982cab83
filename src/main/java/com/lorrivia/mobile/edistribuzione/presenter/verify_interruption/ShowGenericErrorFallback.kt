/*
 * Shows the view's generic error when invoked, and needs no arguments.
 */
package com.lorrivia.mobile.edistribuzione.presenter.verify_interruption

class ShowGenericErrorFallback(
    private val presenter: PodVerificationPresenter
) : () -> Unit {
    override fun invoke() {
        presenter.view.showGenericError()
    }
}
