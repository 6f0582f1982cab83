package com.lorrivia.mobile.edistribuzione.presenter.registration

/**
 * This class handles generic error actions for the FullRegistrationEmailPresenterImpl.
 * It is used to display a generic error to the user.
 *
 * @constructor Creates an instance of the EmailGenericErrorAction.
 * @param presenter The presenter instance that needs to display the error.
 */
class EmailGenericErrorAction(
    private val presenter: FullRegistrationEmailPresenterImpl
): Function0<Unit> {
    override fun invoke() {
        // Takes no input, so the same generic error is shown whatever failure triggered it.
        presenter.view.showGenericError()
    }
}
