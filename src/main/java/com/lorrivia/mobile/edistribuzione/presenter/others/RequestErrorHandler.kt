/*
 * Handles any failed request named only by methodUser. It records an exception for crashlytics
 * under the method_user key and hides loading. It calls showPopupErrorAndGoBack unless
 * controlTokenFlow returns true.
 */
package com.lorrivia.mobile.edistribuzione.presenter.others

import app.model.StringHelper
import retrofit2.HttpException

internal class RequestErrorHandler(
    private val presenter: CompilationHelpFilterPresenterImpl,
    private val methodUser: String
) : Function1<Throwable, Unit> {

    override fun invoke(error: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        val crashlytics = presenter.crashlytics
        val exception = if (error is HttpException) {
            val builder = StringBuilder("Error code ")
            StringHelper.appendResponseCode(error, builder, " for request ")
            Exception(builder.append(methodUser).toString())
        } else {
            Exception("Error for request $methodUser")
        }
        // The custom key is set first so that it is attached when this exception is recorded.
        crashlytics.recordException(exception)
        presenter.view.hideLoading()
        if (!presenter.controlTokenFlow(error)) {
            presenter.view.showPopupErrorAndGoBack()
        }
    }
}
