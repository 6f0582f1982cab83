/*
 * Error callback for draft calls. It tags the crash report with the request name and records a
 * non-fatal exception, then hides loading. It shows a generic error unless controlTokenFlow
 * reports that it handled the error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.collective_connection

import app.model.StringHelper
import retrofit2.HttpException

class CollectiveDraftErrorHandler(
    private val presenter: CollectiveConnectionPresenterImpl,
    private val methodUser: String,
    private val draftId: String,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)

        when (error) {
            is HttpException -> {
                // For an HTTP error, the message is "Error code", followed by what
                // appendResponseCode appends with the " for request " separator, then the request
                // name.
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

        if (!presenter.controlTokenFlow(error)) presenter.view.showGenericError()
    }

}
