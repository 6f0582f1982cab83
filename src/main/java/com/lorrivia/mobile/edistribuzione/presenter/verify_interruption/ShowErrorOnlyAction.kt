/*
 * Ignores the throwable and shows the generic error, with no network-error check.
 */
package com.lorrivia.mobile.edistribuzione.presenter.verify_interruption

class ShowErrorOnlyAction(
    private val presenter: PodVerificationPresenter
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        presenter.view.showGenericError()
    }
}
