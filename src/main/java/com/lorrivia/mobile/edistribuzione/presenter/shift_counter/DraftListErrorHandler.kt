/*
 * Error callback for the draft-list request, built like the other error handlers in this package:
 * it sets the method_user key, records one exception for the failure and then hides the loading
 * indicator.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_counter

import app.model.StringHelper
import retrofit2.HttpException

class DraftListErrorHandler(
        private val presenter: ShiftCounterPresenter,
        private val methodUser: String,
        private val reqType: String
) : (Throwable) -> Unit {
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

        // When controlTokenFlow does not claim the throwable, the user sees the error that returns
        // to the draft list instead of the generic error.
        if (!presenter.controlTokenFlow(throwable)) {
            presenter.view.showErrorAndGoToDraftList()
        }
    }
}
