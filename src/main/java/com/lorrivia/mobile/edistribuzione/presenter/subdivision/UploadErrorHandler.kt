package com.lorrivia.mobile.edistribuzione.presenter.subdivision

import java.net.SocketTimeoutException
import okhttp3.RequestBody
import retrofit2.HttpException

/**
 * Handles errors from the document-upload API call.
 * Records the failure in Firebase Crashlytics with an operation-specific key, then hides
 * both the loading spinner and the loading text. Timeouts are reported with a specific
 * message; all other errors show a generic dialog unless the failure is handled by
 * [SubdivisionPresenter.controlTokenFlow].
 */
internal class UploadErrorHandler(
    private val presenter: SubdivisionPresenter,
    /** Label of the operation that failed, used as a Crashlytics key. */
    private val methodUser: String,
    /** Draft ID part of the upload; not used here. */
    private val draftId: RequestBody,
    /** File-type part of the upload; not used here. */
    private val fileTypology: RequestBody
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        // A SocketTimeoutException is not an HttpException, so timeouts are logged without a
        // status code.
        presenter.crashlytics.recordException(
            if (it is HttpException) {
                // Include the HTTP status code in the crash message.
                Exception("Error code ${it.code()} for request $methodUser")
            } else {
                Exception("Error for request $methodUser")
            }
        )
        // Both the spinner and the progress text are cleared before controlTokenFlow runs.
        presenter.view.hideLoading()
        // Remove the upload progress text.
        presenter.view.hideLoadingTextView()
        // Skip the error dialog if controlTokenFlow already handled the error.
        if (!presenter.controlTokenFlow(it)) {
            presenter.view.hideLoading()
            // The timeout message is reached only when controlTokenFlow returned false; the dialog
            // cannot be cancelled.
            if (it is SocketTimeoutException) {
                // Timeouts get a specific message rather than the generic fallback.
                presenter.view.showNotCancelableError("L'operazione richiesta è stata interrotta, si prega di riprovare più tardi.")
            } else {
                presenter.view.showGenericError()
            }
        }
    }
}
