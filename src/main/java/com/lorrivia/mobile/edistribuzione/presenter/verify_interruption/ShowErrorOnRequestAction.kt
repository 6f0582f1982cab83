/*
 * A no-argument callback that only shows the view's generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.verify_interruption

class ShowErrorOnRequestAction(
    private val presenter: PodVerificationPresenter
) : () -> Unit {
    override fun invoke() {
        presenter.view.showGenericError()
    }
}
