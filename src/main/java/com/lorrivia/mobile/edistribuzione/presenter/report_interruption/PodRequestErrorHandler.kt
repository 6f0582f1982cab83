/*
 * Error callback for a POD request: it hides loading, records the failure under the given
 * methodUser key, and leaves the screen with an error unless controlTokenFlow returns true.
 */
package com.lorrivia.mobile.edistribuzione.presenter.report_interruption

import app.model.StringHelper
import retrofit2.HttpException

internal class PodRequestErrorHandler(
    private val presenter: FullReportInterruptionPresenterImpl,
    private val methodUser: String,
    private val pod: String,
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        presenter.view.hideLoading()
        presenter.crashlytics.setCustomKey("method_user", methodUser)

        if (it is HttpException) {
            val builder = StringBuilder("Error code ")
            // For an HTTP failure, the message starts with "Error code ", continues with the text
            // appendResponseCode adds, and ends with methodUser.
            StringHelper.appendResponseCode(it, builder, " for request ")
            presenter.crashlytics.recordException(Exception(builder.append(methodUser).toString()))
        }
        else presenter.crashlytics.recordException(Exception("Error for request $methodUser"))

        if (!presenter.controlTokenFlow(it))
            presenter.view.showErrorAndGoBack()
    }
}
