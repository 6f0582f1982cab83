/*
 * Logs a failed draft request to Crashlytics under the method_user key, then hides loading and
 * shows the generic error unless controlTokenFlow handles the throwable. Only methodUser and the
 * throwable feed the report.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_decrease

import app.model.StringHelper
import retrofit2.HttpException

/**
 * Handler for draft request error
 */
class DraftRequestErrorHandler(
    private val presenter: PowerDecreasePresenterImpl,
    private val methodUser: String,
    private val draftId: String?,
    private val lastModifiedDate: String?
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        if (throwable is HttpException) {
            val builder = StringBuilder("Error code ")
            // The message is built in order: "Error code ", whatever appendResponseCode adds with
            // " for request " as its separator argument, then methodUser.
            StringHelper.appendResponseCode(throwable, builder, " for request ")
            val exception = Exception(builder.append(methodUser).toString())
            presenter.crashlytics.recordException(exception)
        } else {
            // Non-HTTP failures carry no response code, e.g. methodUser "X" gives "Error for
            // request X".
            val exception = Exception("Error for request $methodUser")
            presenter.crashlytics.recordException(exception)
        }
        presenter.view.hideLoading()
        if (!presenter.controlTokenFlow(throwable)) {
            presenter.view.showGenericError()
        }
    }
}
