/*
 * Shared error handler for the presenter's requests. It records the failure in Crashlytics under
 * the method user key, with the response code for HTTP errors, then hides loading and shows a
 * generic error unless the token check returns true.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_decrease

import app.model.StringHelper
import retrofit2.HttpException

/**
 * Used to handle an error from a request made by the presenter.
 */
class PowerDecreaseUserErrorHandler(
    private val presenter: PowerDecreasePresenterImpl,
    private val methodUser: String
) : ((Throwable) -> Unit) {

    override fun invoke(error: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        if (error is HttpException) {
            val builder = StringBuilder("Error code ")
            StringHelper.appendResponseCode(error, builder, " for request ")
            presenter.crashlytics.recordException(Exception(builder.append(methodUser).toString()))
        } else {
            presenter.crashlytics.recordException(Exception("Error for request $methodUser"))
        }
        presenter.view.hideLoading()
        // A false result from controlTokenFlow means a generic error is shown.
        if (!presenter.controlTokenFlow(error)) {
            presenter.view.showGenericError()
        }
    }
}
