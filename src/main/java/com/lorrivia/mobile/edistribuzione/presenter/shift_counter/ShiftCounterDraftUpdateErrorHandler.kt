/*
 * Error callback for a failed draft update in the shift counter flow, with the same steps as the
 * fetch error path: set the method_user crash key, record an exception naming the request, hide
 * loading, then fall back to a generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_counter

import app.model.StringHelper
import retrofit2.HttpException

class ShiftCounterDraftUpdateErrorHandler(private val presenter: ShiftCounterPresenter,
                                          private val methodUser: String,
                                          private val draftID: String,
                                          private val lastModifiedDate: String?) : (Throwable) -> Unit {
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
        // Loading is hidden before controlTokenFlow so it is gone whichever branch follows.
        presenter.view.hideLoading()
        if (!presenter.controlTokenFlow(it)) {
            presenter.view.showGenericError()
        }
    }
}
