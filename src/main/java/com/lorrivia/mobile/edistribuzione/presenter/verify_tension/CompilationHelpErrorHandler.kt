/*
 * Handles a failed compilation-help request for the presenter. It tags Crashlytics with methodUser
 * and records an exception whose message includes the HTTP response code for an HttpException. It
 * then hides loading and shows a generic error, unless the presenter's controlTokenFlow reports
 * that it has handled the throwable.
 */
package com.lorrivia.mobile.edistribuzione.presenter.verify_tension

import app.model.CompilationHelp
import app.model.StringHelper
import retrofit2.HttpException

internal class CompilationHelpErrorHandler(
    private val presenter: VerifyTensionPresenter,
    private val methodUser: String,
    private val compilationHelp: CompilationHelp
) :
    (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        with(presenter) {
            // The key is set before recordException so this report carries the request name.
            crashlytics.setCustomKey("method_user", methodUser)
            val exception =
                when (throwable) {
                    is HttpException -> {
                        val errorMessage = Exception(
                            buildString {
                                append("Error code ")
                                // Any throwable other than HttpException skips the response code
                                // and gets the plain message below.
                                StringHelper.appendResponseCode(
                                    throwable,
                                    this,
                                    " for request "
                                )
                                append(methodUser)
                            }
                        )
                        errorMessage
                    }
                    else -> {
                        Exception("Error for request $methodUser")
                    }
                }
            crashlytics.recordException(exception)
            view.hideLoading()

            // Only a false result from controlTokenFlow leads to the generic error.
            if (controlTokenFlow(throwable).not()) {
                view.showGenericError()
            }
        }
    }
}
