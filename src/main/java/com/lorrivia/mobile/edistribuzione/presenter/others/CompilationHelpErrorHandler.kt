/*
 * Reports a failed request in the same way as the other error handlers: a custom key and a
 * recorded exception go to crashlytics, loading is hidden, and a generic error is shown only when
 * controlTokenFlow returns false.
 */
package com.lorrivia.mobile.edistribuzione.presenter.others

import app.model.CompilationHelp
import app.model.StringHelper
import retrofit2.HttpException

internal class CompilationHelpErrorHandler(
    private val presenter: CompilationHelpFilterPresenterImpl,
    private val methodUser: String,
    private val compilationHelp: CompilationHelp
) : Function1<Throwable, Unit> {

    override fun invoke(error: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        val crashlytics = presenter.crashlytics
        val exception = if (error is HttpException) {
            val builder = StringBuilder("Error code ")
            // For an HttpException the message reads "Error code ", then what appendResponseCode
            // adds, then the method name.
            StringHelper.appendResponseCode(error, builder, " for request ")
            Exception(builder.append(methodUser).toString())
        } else {
            Exception("Error for request $methodUser")
        }
        crashlytics.recordException(exception)
        presenter.view.hideLoading()
        if (!presenter.controlTokenFlow(error)) {
            presenter.view.showGenericError()
        }
    }
}
