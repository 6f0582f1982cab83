/*
 * Generic failure callback for requests. It tags the crash report with methodUser and records an
 * exception carrying the HTTP response code for an HttpException, or a plain message otherwise. It
 * then hides loading and shows the generic error unless controlTokenFlow returns true.
 */
package com.lorrivia.mobile.edistribuzione.presenter.collective_connection

import app.model.StringHelper
import retrofit2.HttpException

internal class RequestErrorReporter(
    private val presenter: CollectiveConnectionPresenterImpl,
    private val methodUser: String,
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        if (throwable is HttpException) {
            val builder = StringBuilder("Error code ")
            StringHelper.appendResponseCode(throwable, builder, " for request ")
            presenter.crashlytics.recordException(
                Exception(
                    builder
                        .append(methodUser)
                        .toString(),
                ),
            )
        } else {
            presenter.crashlytics.recordException(Exception("Error for request $methodUser"))
        }
        presenter.view.hideLoading()
        // A true result from controlTokenFlow suppresses the generic error.
        if (!presenter.controlTokenFlow(throwable)) {
            presenter.view.showGenericError()
        }
    }
}
