package com.lorrivia.mobile.edistribuzione.presenter.registration

/**
 * Used to handle generic error scenarios in the FullRegistrationPresenter.
 *
 * @property presenter The FullRegistrationPresenter instance that will be used to show the error.
 */
class RegistrationGenericErrorAction(
    private val presenter: FullRegistrationPresenter
) : Function0<Unit> {
    override fun invoke() {
        // Has no parameters, so it always shows the same generic error.
        presenter.view.showGenericError()
    }
}
