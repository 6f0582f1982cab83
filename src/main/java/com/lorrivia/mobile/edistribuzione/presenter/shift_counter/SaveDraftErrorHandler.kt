/*
 * Failure callback for a draft save. It tags Crashlytics with methodUser and records one
 * exception, whose message includes the response code for HTTP errors. It then hides loading and
 * shows the generic error unless the presenter's controlTokenFlow returns true.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_counter

import app.model.AddDraft
import app.model.StringHelper
import retrofit2.HttpException

class SaveDraftErrorHandler(
    private val presenter: ShiftCounterPresenter,
    private val methodUser: String,
    private val addDraft: AddDraft,
) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        presenter.crashlytics.recordException(
            if (throwable is HttpException) {
                // For an HTTP error the message is "Error code ", then the code appended by
                // StringHelper, then " for request " and methodUser.
                val builder = StringBuilder("Error code ")
                StringHelper.appendResponseCode(throwable, builder, " for request ")
                Exception(builder
                    .append(methodUser)
                    .toString())
            } else {
                Exception("Error for request $methodUser")
            }
        )
        presenter.getView().hideLoading()
        if (!presenter.controlTokenFlow(throwable)) {
            presenter.getView().showGenericError()
        }
    }
}
