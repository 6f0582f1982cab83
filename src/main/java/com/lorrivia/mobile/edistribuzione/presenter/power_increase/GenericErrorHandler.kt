/*
 * Failure callback for power-increase calls: it tags Crashlytics with the method name, records an
 * exception, hides the loader, then shows a generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_increase

import app.model.CompilationHelp
import app.model.StringHelper
import retrofit2.HttpException

class GenericErrorHandler(private val presenter: PowerIncreasePresenterImpl, private val methodUser: String, private val compilationHelp: CompilationHelp): (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // This key is set before recording, so the report carries the method name.
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        if (it is HttpException) {
            val builder = StringBuilder("Error code ")
            StringHelper.appendResponseCode(it, builder, " for request ")
            presenter.crashlytics.recordException(Exception(builder.append(methodUser).toString()))
        } else {
            presenter.crashlytics.recordException(Exception("Error for request $methodUser"))
        }
        presenter.view.hideLoading()

        // A false return means the token flow did not deal with the error, so the generic popup is
        // shown instead.
        if (!presenter.controlTokenFlow(it)) {
            presenter.view.showGenericError()
        }
    }
}
