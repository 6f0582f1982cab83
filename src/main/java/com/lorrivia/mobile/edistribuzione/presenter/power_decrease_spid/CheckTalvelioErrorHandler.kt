/*
 * Logs a failed talvelio check to Crashlytics under the method name, hides the loading indicator,
 * then lets the presenter's token handling decide whether a generic error appears.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_decrease_spid

import app.model.CheckTalvelio
import app.model.StringHelper
import retrofit2.HttpException

/**
 * Error callback for the talvelio check; the generic error shows only when controlTokenFlow
 * returns false.
 */
class CheckTalvelioErrorHandler(
    private val presenter: PowerDecreaseSPIDPresenterImpl,
    private val methodUser: String,
    private val checkTalvelio: CheckTalvelio,
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        // HTTP failures produce a message of "Error code ", then whatever
        // StringHelper.appendResponseCode writes, then the method name; other throwables name only
        // the method.
        if (it is HttpException) presenter.crashlytics.recordException(Exception(buildString { append("Error code "); StringHelper.appendResponseCode(it, this, " for request "); append(methodUser) }))
        else presenter.crashlytics.recordException(Exception("Error for request $methodUser"))
        presenter.view.hideLoading()
        if (!presenter.controlTokenFlow(it)) presenter.view.showGenericError()
    }
}
