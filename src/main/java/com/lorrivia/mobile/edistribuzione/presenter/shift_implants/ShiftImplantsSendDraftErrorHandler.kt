/*
 * Error callback for a failed draft send in the shift implants flow: the crash report gets the
 * method_user key and an exception whose message holds the request name, plus the HTTP status when
 * the failure is an HttpException.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_implants

import app.model.SendDraft
import app.model.StringHelper
import retrofit2.HttpException

class ShiftImplantsSendDraftErrorHandler(private val presenter: ShiftImplantsPresenter,
                                         private val methodUser: String,
                                         private val sendDraft: SendDraft) :
        (Throwable) -> Unit {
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
        // Then loading is hidden and a generic error shows unless controlTokenFlow returns true.
        presenter.view.hideLoading()
        if (!presenter.controlTokenFlow(it)) {
            presenter.view.showGenericError()
        }
    }
}
