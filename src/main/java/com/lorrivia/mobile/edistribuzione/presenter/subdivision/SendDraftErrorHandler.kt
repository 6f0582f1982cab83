package com.lorrivia.mobile.edistribuzione.presenter.subdivision

import app.model.SendDraft
import retrofit2.HttpException

/**
 * Handles errors from the "send-draft" API call.
 * Logs the failure to Crashlytics with the provided operation label, hides the loading
 * indicator, and lets [SubdivisionPresenter.controlTokenFlow] handle the error
 * before falling back to a generic error dialog.
 */
internal class SendDraftErrorHandler(
    private val presenter: SubdivisionPresenter,
    /** Label of the operation that failed, used as a Crashlytics key. */
    private val methodUser: String,
    /** The draft payload that was being sent when the error occurred. */
    private val sendDraft: SendDraft
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        // The key is overwritten on each call, so Crashlytics holds the label of the latest
        // failing operation.
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        presenter.crashlytics.recordException(
            if (it is HttpException) {
                // For HTTP errors include the status code in the exception message.
                Exception("Error code ${it.code()} for request $methodUser")
            } else {
                // Non-HTTP failures carry no status code, so only the label goes into the message.
                Exception("Error for request $methodUser")
            }
        )
        // Loading is hidden before controlTokenFlow decides, so neither path leaves the spinner
        // up.
        presenter.view.hideLoading()
        // Only show the generic error dialog if controlTokenFlow did not handle the error.
        if (!presenter.controlTokenFlow(it)) {
            presenter.view.showGenericError()
        }
    }
}
