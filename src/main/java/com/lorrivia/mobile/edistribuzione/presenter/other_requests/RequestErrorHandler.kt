/*
 * Handles a failed presenter request by recording the error in Crashlytics under the method name
 * and hiding loading. It then shows a generic error message unless controlTokenFlow returns true
 * for the error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.other_requests

import app.model.ModelUtils
import retrofit2.HttpException

internal class RequestErrorHandler(
        private val presenter: OtherRequestsPresenter,
        private val methodUser: String
        ) : (Throwable) -> Unit {

    override operator fun invoke(error: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        if (error is HttpException) {
            val builder = StringBuilder("Error code ")
            ModelUtils.appendResponseCode(error, builder, " for request ")
            presenter.crashlytics.recordException(
                    Exception(builder.append(methodUser).toString()))
        } else
            presenter.crashlytics.recordException(Exception("Error for request $methodUser"))

        // Nasconde il messaggio di loading
        presenter.view.hideLoading()

        // Loading is hidden first, so it is gone whichever branch controlTokenFlow leads to.
        if(!presenter.controlTokenFlow(error)) presenter.view.showGenericError()
    }
}
