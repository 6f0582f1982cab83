/*
 * Error callback that logs the failure to Crashlytics and hides loading. Unless token handling
 * takes over, it sends the user home.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_decrease_spid

import retrofit2.HttpException
import app.model.StringHelper

class RequestErrorGoHomeHandler(
    private val presenter: PowerDecreaseSPIDPresenterImpl,
    private val methodUser: String,
    private val reqType: String,
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        // The message contains the HTTP response code only for an HttpException.
        if (it is HttpException) presenter.crashlytics.recordException(Exception(buildString { append("Error code "); StringHelper.appendResponseCode(it, this, " for request "); append(methodUser) }))
        else presenter.crashlytics.recordException(Exception("Error for request $methodUser"))
        presenter.view.hideLoading()
        // Unlike the generic-error handlers, this path leaves the flow through
        // showErrorAndGoToHome.
        if (!presenter.controlTokenFlow(it)) presenter.view.showErrorAndGoToHome()
    }
}
