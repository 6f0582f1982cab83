/*
 * Error callback for the send-draft request. It stores the method name under the method_user crash
 * key, records one exception whose message carries the HTTP response code for an HttpException or
 * only the method name otherwise, and hides the loading indicator.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_counter

import app.model.SendDraft
import app.model.StringHelper
import retrofit2.HttpException

class SendDraftErrorHandler(private val presenter: ShiftCounterPresenter,
                            private val methodUser: String,
                            private val sendDraft: SendDraft) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        presenter.crashlytics.setCustomKey(
                "method_user",
                methodUser
        )

        when (throwable) {
            is HttpException -> {
                val builder = StringBuilder("Error code ")
                StringHelper.appendResponseCode(throwable, builder, " for request ")
                presenter.crashlytics.recordException(Exception(builder.append(methodUser).toString()))
            }
            else -> presenter.crashlytics.recordException(Exception("Error for request $methodUser"))
        }

        presenter.view.hideLoading()

        // The generic error is shown only when controlTokenFlow returns false for this throwable.
        if (!presenter.controlTokenFlow(throwable)) {
            presenter.view.showGenericError()
        }
    }
}
