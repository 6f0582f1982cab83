package com.lorrivia.mobile.edistribuzione.presenter.subdivision

import retrofit2.HttpException

/**
 * Error handler that records a Crashlytics event keyed by [methodUser] and shows
 * a generic error dialog unless [SubdivisionPresenter.controlTokenFlow] handled the error.
 */
internal class ErrorLoggingHandler(
    private val presenter: SubdivisionPresenter,
    /** Label of the operation, attached to the Crashlytics key. */
    private val methodUser: String
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        // The key is overwritten on every call, so it always names the latest failing operation.
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        presenter.crashlytics.recordException(
            if (it is HttpException) {
                // Include the HTTP status code in the exception message.
                Exception("Error code ${it.code()} for request $methodUser")
            } else {
                // Only the label is recorded here; the caught throwable itself is not attached.
                Exception("Error for request $methodUser")
            }
        )

        // Loading is hidden before controlTokenFlow runs, whichever way it decides.
        presenter.view.hideLoading()
        // Show the generic error only when controlTokenFlow did not handle the error.
        if (!presenter.controlTokenFlow(it)) {
            presenter.view.showGenericError()
        }
    }
}
