/*
 * Reports a failed request named by methodUser. It sets the method_user custom key and records an
 * exception whose message holds the HTTP code when there is one. It then hides loading and calls
 * showPopupErrorAndGoBack only when controlTokenFlow returns false.
 */
package com.lorrivia.mobile.edistribuzione.presenter.others

import app.model.StringHelper
import retrofit2.HttpException

internal class CommonIstatErrorHandler(
    private val presenter: CompilationHelpFilterPresenterImpl,
    private val methodUser: String,
    private val commonIstat: String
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
        crashlytics.recordException(exception)
        presenter.view.hideLoading()
        if (!presenter.controlTokenFlow(error)) {
            presenter.view.showPopupErrorAndGoBack()
        }
    }
}
