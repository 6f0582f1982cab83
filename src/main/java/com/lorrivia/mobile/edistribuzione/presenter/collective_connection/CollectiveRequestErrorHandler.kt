/*
 * Error callback for collective connection requests, with the same steps as the draft handler. It
 * tags the crash report with the request name, records a non-fatal exception, hides loading and
 * falls back to a generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.collective_connection

import app.model.StringHelper
import retrofit2.HttpException

class CollectiveRequestErrorHandler(
    private val presenter: CollectiveConnectionPresenterImpl,
    private val methodUser: String,
    private val draftId: String,
    private val lastModifiedDate: String
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)

        // Non-HTTP errors have no response code to report, so their message carries only the
        // request name.
        when (error) {
            is HttpException -> {
                val builder = StringBuilder("Error code ")
                StringHelper.appendResponseCode(error, builder, " for request ")
                presenter.crashlytics.recordException(
                    Exception(
                        builder.append(methodUser)
                            .toString()
                    )
                )
            }
            else ->
                presenter.crashlytics.recordException(Exception("Error for request $methodUser"))
        }

        presenter.view.hideLoading()

        // A true result from controlTokenFlow means the error was handled there, so the generic
        // error appears only when it returns false.
        if (!presenter.controlTokenFlow(error)) presenter.view.showGenericError()
    }

}
