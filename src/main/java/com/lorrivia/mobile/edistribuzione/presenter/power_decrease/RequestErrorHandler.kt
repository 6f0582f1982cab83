/*
 * Reports a failed power-decrease request to Crashlytics, tagged with methodUser and, for HTTP
 * errors, the response code, and then hides loading. If the presenter's controlTokenFlow reports
 * the error as handled, nothing more happens. Otherwise the user sees an error and is sent home.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_decrease

import app.model.StringHelper
import retrofit2.HttpException

class RequestErrorHandler(
    private val presenter: PowerDecreasePresenterImpl,
    val methodUser: String,
    val reqType: String
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {

        presenter.crashlytics.setCustomKey("method_user", methodUser)
        val errorMessage = when (error) {
            is HttpException -> {
                val builder = StringBuilder("Error code ")
                StringHelper.appendResponseCode(error, builder, " for request ")
                builder.append(methodUser).toString()
            }
            else -> "Error for request $methodUser"
        }
        presenter.crashlytics.recordException(Exception(errorMessage))
        presenter.view.hideLoading()
        val isErrorHandled = presenter.controlTokenFlow(error)
        if (isErrorHandled) {
            return
        } else {
            presenter.view.showErrorAndGoToHome()
        }
    }
}
