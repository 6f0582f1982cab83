/*
 * Handles failure of the precompiled-data request by logging the error to Crashlytics with the
 * method name, plus the HTTP code when there is one. It then tells the presenter, through
 * onPrecompiledPODOK(false), that the request did not succeed.
 */
package com.lorrivia.mobile.edistribuzione.presenter.other_requests

import app.model.CompilationHelp
import app.model.ModelUtils
import retrofit2.HttpException

internal class PrecompiledFailureHandler(
    private val presenter: OtherRequestsPresenter,
    private val methodUser: String,
    private val compilationHelp: CompilationHelp
) : (Throwable) -> Unit {

    override operator fun invoke(error: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        if (error is HttpException) {
            val builder = StringBuilder("Error code ")
            ModelUtils.appendResponseCode(error, builder, " for request ")
            presenter.crashlytics.recordException(
                    Exception(builder.append(methodUser).toString())
            )
        } else
            presenter.crashlytics.recordException(Exception("Error for request $methodUser"))

        // Unlike the other error handlers, this one does not hide loading and does not consult
        // controlTokenFlow; the outcome reaches the presenter only through this call.
        presenter.onPrecompiledPODOK(false)
    }
}
