package com.lorrivia.mobile.edistribuzione.presenter.registration

/**
 * Shows the network error if there is one, otherwise a generic error.
 */
class EmailRegistrationErrorHandler(
    private val presenter: FullRegistrationEmailPresenterImpl
) : Function1<Throwable,Unit> {
    override fun invoke(error: Throwable) {
        // Falls back to the generic error only when no network error was displayed.
        if (!presenter.checkAndDisplayNetworkError(error)) {
            presenter.view.showGenericError()
        }
    }
}
