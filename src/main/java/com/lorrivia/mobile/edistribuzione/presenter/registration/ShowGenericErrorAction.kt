/*
 * No-argument callback that only shows the generic error on the presenter's view.
 */
package com.lorrivia.mobile.edistribuzione.presenter.registration

class ShowGenericErrorAction(private val presenter: FullRegistrationNoExistSetPswPresenterImpl) : () -> Unit {
    override fun invoke() {
        presenter.view.showGenericError()
    }
}
