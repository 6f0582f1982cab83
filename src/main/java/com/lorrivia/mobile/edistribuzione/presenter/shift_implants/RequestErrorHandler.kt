/*
 * Failure callback for presenter requests: it tags Crashlytics with the request name, records a
 * non-fatal exception, hides loading, and shows a generic error unless the token flow handles the
 * throwable.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_implants

import app.model.AddDraft
import app.model.ModelUtils
import retrofit2.HttpException

class RequestErrorHandler(
    private val presenter: ShiftImplantsPresenter,
    private val methodUser: String,
    private val addDraft: AddDraft
) : Function1<Throwable, Unit> {

    override fun invoke(it: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        // HTTP failures put their status code in the message, and other failures get a plain
        // message.
        if (it is HttpException) {
            val builder = StringBuilder("Error code ")
            ModelUtils.appendErrorCode(it, builder, " for request ")
            presenter.crashlytics.recordException(Exception(builder.append(methodUser).toString()))
        }
        else
            presenter.crashlytics.recordException(Exception("Error for request $methodUser"))
        presenter.view.hideLoading()
        if (!presenter.controlTokenFlow(it)) presenter.view.showGenericError()
    }
}
