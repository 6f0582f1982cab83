/*
 * Same behaviour as ShowGenericErrorAction: it takes no argument and shows the generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.registration

class ShowGenericErrorAltAction(private val presenter: FullRegistrationNoExistSetPswPresenterImpl) : () -> Unit {
    override fun invoke() {
        presenter.view.showGenericError()
    }

}
