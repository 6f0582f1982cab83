/*
 * A no-argument callback that shows the view's generic error and nothing else.
 */
package com.lorrivia.mobile.edistribuzione.presenter.verify_interruption

class ShowGenericErrorCallback(
    private val presenter: PodVerificationPresenter
) : () -> Unit {
    override fun invoke() {
        presenter.view.showGenericError()
    }
}
