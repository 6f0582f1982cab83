/*
 * Error callback for a failed draft fetch in the shift counter flow: it tags the crash report with
 * methodUser, records an exception built from the failure, hides loading, and shows a generic
 * error only when the presenter's controlTokenFlow returns false.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_counter

import app.model.StringHelper
import retrofit2.HttpException

class ShiftCounterDraftFetchErrorHandler(private val presenter: ShiftCounterPresenter,
                                         private val methodUser: String,
                                         private val draftID: String?): (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        presenter.crashlytics.recordException(
                if (it is HttpException) {
                    // HTTP failures get a message made of "Error code ", the status that
                    // StringHelper appends, " for request " and then methodUser.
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
