/*
 * Handles a failed send of the compliance status. It records the error in crash reporting, tagged
 * with methodUser, and hides loading. Unless controlTokenFlow handles the error, it then shows a
 * generic error for a timeout or showErrorDataAndClose for anything else.
 */
package com.lorrivia.mobile.edistribuzione.presenter.gse_terna

import java.net.SocketTimeoutException
import app.model.SendComplianceStatusRequest
import app.model.StringHelper
import retrofit2.HttpException

class SendComplianceStatusErrorAction(
    private val presenter: GseTernaPresenter,
    private val methodUser: String,
    private val getSendComplianceStatusRequest: SendComplianceStatusRequest
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        when (it) {
            is HttpException -> {
                val builder = StringBuilder("Error code ")
                StringHelper.appendResponseCode(it, builder, " for request ")
                presenter.crashlytics.recordException(
                    Exception(builder.append(methodUser).toString())
                )
            }
            else -> presenter.crashlytics.recordException(Exception("Error for request $methodUser"))
        }
        val view = presenter.view
        view.hideLoading()
        // Token handling comes first, and when it returns true no further error is shown.
        if (!presenter.controlTokenFlow(it)) {
            // Only a SocketTimeoutException gets the generic error, while any other error, HTTP
            // ones included, gets showErrorDataAndClose.
            if (it is SocketTimeoutException) view.showGenericError()
            else view.showErrorDataAndClose()
        }
    }
}
