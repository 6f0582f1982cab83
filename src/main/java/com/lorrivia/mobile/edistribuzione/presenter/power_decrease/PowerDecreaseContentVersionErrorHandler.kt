/*
 * Logs a failed content-version request to Crashlytics, adding the response code when the error is
 * an HttpException. It then hides the loading indicator and falls back to a generic error unless
 * the token check returns true.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_decrease

import app.model.StringHelper
import retrofit2.HttpException

/**
 * Used to handle an error from the request for a content version.
 */
class PowerDecreaseContentVersionErrorHandler(
    private val presenter: PowerDecreasePresenterImpl,
    private val methodUser: String,
    private val contentVersionId: String
) : ((Throwable) -> Unit) {

    override fun invoke(error: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        if (error is HttpException) {
            val builder = StringBuilder("Error code ")
            // The builder goes to StringHelper with the " for request " text before the method
            // user is appended, so the message ends with the method user.
            StringHelper.appendResponseCode(error, builder, " for request ")
            presenter.crashlytics.recordException(Exception(builder.append(methodUser).toString()))
        } else {
            presenter.crashlytics.recordException(Exception("Error for request $methodUser"))
        }
        presenter.view.hideLoading()
        // A true result from controlTokenFlow suppresses the generic error.
        if (!presenter.controlTokenFlow(error)) {
            presenter.view.showGenericError()
        }
    }
}
