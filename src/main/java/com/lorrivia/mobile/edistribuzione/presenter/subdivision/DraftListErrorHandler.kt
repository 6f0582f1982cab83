package com.lorrivia.mobile.edistribuzione.presenter.subdivision

import retrofit2.HttpException

/**
 * Handles errors from the "get-draft-list" API call.
 * Logs the failure to Crashlytics and shows an error that navigates back to the draft list.
 * Errors handled by [SubdivisionPresenter.controlTokenFlow] skip that step.
 */
internal class DraftListErrorHandler(
    private val presenter: SubdivisionPresenter,
    /** Label of the failing operation, used as a Crashlytics key. */
    private val methodUser: String,
    /** Requested draft type; not used here. */
    private val reqType: String
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        // The key is overwritten on each call, so it names the latest failing operation.
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        presenter.crashlytics.recordException(
            if (it is HttpException) {
                // Include the HTTP code in the exception message.
                Exception("Error code ${it.code()} for request $methodUser")
            } else {
                Exception("Error for request $methodUser")
            }
        )
        // Loading is hidden before controlTokenFlow runs, whichever way it decides.
        presenter.view.hideLoading()
        // Only fall back to the draft list screen when controlTokenFlow did not handle the error.
        if (!presenter.controlTokenFlow(it)) {
            // Unlike the other error handlers, this one sends the user back to the draft list
            // rather than showing the generic error.
            presenter.view.showErrorAndGoToDraftList()
        }
    }
}
