/*
 * Handles a failed daily load profile request. It tags the crash reporter with the request name,
 * records a non-fatal exception and hides loading. Unless controlTokenFlow returns true for the
 * error, it shows a generic error for timeouts or an error that closes the screen for anything
 * else.
 */
package com.lorrivia.mobile.edistribuzione.presenter.measures

import app.model.StringHelper
import retrofit2.HttpException
import java.net.SocketTimeoutException

class DailyLoadProfileErrorCallback(
    private val presenter: MeasuresPresenter,
    private val methodUser: String,
    private val dateDailyLoadProfile: String,
    private val magnitude: String
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        // For HTTP failures, StringHelper adds the response code and the " for request " separator
        // to the builder before the request name. Other errors carry only the request name.
        val exception = if (error is HttpException) {
                            val builder = StringBuilder("Error code ")
                            StringHelper.appendResponseCode(error, builder, " for request ")
                            Exception(builder.append(methodUser).toString())
                        }
                        else Exception("Error for request $methodUser")
        presenter.crashlytics.recordException(exception)
        presenter.view.hideLoading()
        when {
            // When controlTokenFlow returns true, no message is shown from here.
            !presenter.controlTokenFlow(error) -> {
                when (error) {
                    is SocketTimeoutException -> presenter.view.showGenericError()
                    else -> presenter.view.showErrorDataAndClose()
                }
            }
        }
    }
}
