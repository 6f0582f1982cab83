package com.lorrivia.mobile.edistribuzione.presenter.power_decrease

import app.model.CompilationHelp
import app.model.StringHelper
import retrofit2.HttpException

/**
 * Used to handle an error from the request that checks if the system already has a POD for the current user.
 */
class PowerDecreasePodCheckErrorHandler(
    private val presenter: PowerDecreasePresenterImpl,
    private val methodUser: String,
    private val compilationHelp: CompilationHelp
) : ((Throwable) -> Unit) {

    override fun invoke(error: Throwable) {
        // The key is set before recording, so the report carries this method name.
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        if (error is HttpException) {
            val builder = StringBuilder("Error code ")
            // Gives a message like "Error code <code> for request <methodUser>".
            StringHelper.appendResponseCode(error, builder, " for request ")
            presenter.crashlytics.recordException(Exception(builder.append(methodUser).toString()))
        } else {
            presenter.crashlytics.recordException(Exception("Error for request $methodUser"))
        }
        // Unlike the other error handlers, this one runs no token check and shows no error view.
        // The flow goes on as if no POD was found.
        presenter.onPrecompiledPODOK(false)
    }
}
