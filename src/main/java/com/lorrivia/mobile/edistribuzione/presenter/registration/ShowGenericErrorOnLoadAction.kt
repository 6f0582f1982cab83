/*
 * No-argument callback that shows the generic error on the view of RegistrationUserPresenter.
 */
package com.lorrivia.mobile.edistribuzione.presenter.registration

class ShowGenericErrorOnLoadAction(private val presenter: RegistrationUserPresenter) : () -> Unit {
    override fun invoke() {
        presenter.view.showGenericError()
    }
}
