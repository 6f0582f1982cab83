/*
 * Error callback for the compilation help request: it records the failure in Crashlytics, removes
 * the loading indicator and shows a generic error unless controlTokenFlow handles the throwable.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_decrease_spid

import app.model.CompilationHelp
import app.model.StringHelper
import retrofit2.HttpException

class CompilationHelpErrorHandler(
    private val presenter: PowerDecreaseSPIDPresenterImpl,
    private val methodUser: String,
    private val compilationHelp: CompilationHelp,
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // The key is set before recordException so the report carries the method name.
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        if (it is HttpException) presenter.crashlytics.recordException(Exception(buildString { append("Error code "); StringHelper.appendResponseCode(it, this, " for request "); append(methodUser) }))
        else presenter.crashlytics.recordException(Exception("Error for request $methodUser"))
        presenter.view.hideLoading()
        // hideLoading runs first, so the indicator is gone whichever branch the token check takes.
        if (!presenter.controlTokenFlow(it)) presenter.view.showGenericError()
    }
}
