/*
 * Handles a failed content-version call: it logs to Crashlytics under the method_user key, hides
 * loading, and shows a generic error unless controlTokenFlow claims the error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.request_traced_implants

import app.model.StringHelper
import retrofit2.HttpException

class ContentVersionErrorHandler(
    private val presenter: RequestTracedImplantsPresenterImpl,
    private val methodUser: String,
    private val contentVersionID: String
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)

        if (error is HttpException) {
            val builder = StringBuilder("Error code ")
            StringHelper.appendResponseCode(error, builder, " for request ")
            presenter.crashlytics.recordException(Exception(builder.append(methodUser).toString()))
        } else
            presenter.crashlytics.recordException(Exception("Error for request ".plus(methodUser)))

        presenter.view.hideLoading()

        // controlTokenFlow returns true when it treats the error as a token problem; only a false
        // result leads to the generic error below, so the user gets one message at most.
        val isTokenError = presenter.controlTokenFlow(error)

        if (!isTokenError) {
            presenter.view.showGenericError()
        }
    }
}
