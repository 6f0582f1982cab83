/*
 * Failure callback for request calls named by methodUser: it tags the crash, records an exception
 * whose message ends with the method name, hides loading and shows the generic error unless
 * controlTokenFlow returns true.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_implants

import app.model.StringHelper
import retrofit2.HttpException

class ShiftRequestErrorHandler(
    private val presenter: ShiftImplantsPresenter,
    private val methodUser: String,
    private val draftID: String
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        if (it is HttpException) {
            val builder = StringBuilder("Error code ")
            StringHelper.appendResponseCode(it, builder, " for request ")
            presenter.crashlytics.recordException(Exception(builder.append(methodUser).toString()))
        } else {
            // Non-HTTP failures record only the method name in a new exception, not the throwable
            // itself.
            presenter.crashlytics.recordException(Exception("Error for request $methodUser" ))
        }
        presenter.view.hideLoading()
        if (!presenter.controlTokenFlow(it))
            presenter.view.showGenericError()
    }
}
