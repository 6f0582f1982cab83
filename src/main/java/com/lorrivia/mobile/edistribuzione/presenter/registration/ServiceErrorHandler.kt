package com.lorrivia.mobile.edistribuzione.presenter.registration

/**
 * Shows the network error if there is one, otherwise a generic error.
 */
class ServiceErrorHandler(
    private val presenter: FullRegistrationPresenter
) : Function1<Throwable, Unit> {

    override fun invoke(error: Throwable) {
        // The generic error is shown only when checkAndDisplayNetworkError returns false.
        if (!presenter.checkAndDisplayNetworkError(error)) {
            presenter.view.showGenericError()
        }
    }
}
