package com.lorrivia.mobile.edistribuzione.presenter.registration

/**
 * Shows the network error if there is one, otherwise a generic error.
 *
 * @param presenter The presenter managing the registration process.
 */
class PrecompiledErrorHandler(
    private val presenter: FullRegistrationPresenter
) : Function1<Throwable, Unit> {

    override fun invoke(error: Throwable) {
        // The generic error is skipped whenever a network error was displayed.
        if (!presenter.checkAndDisplayNetworkError(error)) {
            presenter.view.showGenericError()
        }
    }
}
