/*
 * Logs a failed shift counter request to Crashlytics and updates the view: the method_user key is
 * set before the exception is recorded, so the report carries the request name, then loading is
 * hidden and a generic error appears unless controlTokenFlow returns true.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_counter

import app.model.CompilationHelp
import app.model.StringHelper
import retrofit2.HttpException

class ShiftCounterRequestErrorLogger(private val presenter: ShiftCounterPresenter,
                                     private val methodUser: String,
                                     private val compilationHelp: CompilationHelp?) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        presenter.crashlytics.recordException(
            if (it is HttpException) {
                val builder = StringBuilder("Error code ")
                StringHelper.appendResponseCode(it, builder, " for request ")
                Exception(builder.append(methodUser).toString())
            } else
                Exception("Error for request $methodUser")
        )
        presenter.view.hideLoading()
        if (!presenter.controlTokenFlow(it)) {
            presenter.view.showGenericError()
        }
    }
}
