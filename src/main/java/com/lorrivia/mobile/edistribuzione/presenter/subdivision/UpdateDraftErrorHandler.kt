package com.lorrivia.mobile.edistribuzione.presenter.subdivision

import app.model.UpdateDraft
import retrofit2.HttpException

/**
 * Handles errors from the "update-draft" API call.
 * Records the failure in Firebase Crashlytics with an operation-specific key.
 * Shows a generic error dialog unless the error is handled by
 * [SubdivisionPresenter.controlTokenFlow].
 */
internal class UpdateDraftErrorHandler(
    private val presenter: SubdivisionPresenter,
    /** Label of the operation that failed, used as a Crashlytics key. */
    private val methodUser: String,
    /** The draft payload that was being sent when the error occurred. */
    private val updateDraft: UpdateDraft
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        // The key is overwritten on every call, so it names the operation that failed last.
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        presenter.crashlytics.recordException(
            if (it is HttpException) {
                // Include the HTTP status code in the exception message.
                Exception("Error code ${it.code()} for request $methodUser")
            } else {
                // Failures that are not HttpException carry no status code, so only the label is
                // recorded.
                Exception("Error for request $methodUser")
            }
        )
        // Loading is hidden before controlTokenFlow decides, whichever path it then takes.
        presenter.view.hideLoading()
        // Only display a generic error when controlTokenFlow doesn't handle the error.
        if (!presenter.controlTokenFlow(it)) {
            presenter.view.showGenericError()
        }
    }
}
