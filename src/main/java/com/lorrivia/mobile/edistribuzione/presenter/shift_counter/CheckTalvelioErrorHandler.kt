/*
 * Handles a failed request for the shift-counter presenter by storing methodUser under the
 * method_user crash key and recording an exception whose message starts with "Error code ", then
 * takes what StringHelper.appendResponseCode appends for an HttpException and then the method
 * name. It then hides the loading indicator and shows the generic error unless
 * presenter.controlTokenFlow returns true for the throwable.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_counter

import app.model.CheckTalvelio
import retrofit2.HttpException
import app.model.StringHelper

class CheckTalvelioErrorHandler(
        private val presenter: ShiftCounterPresenter,
        private val methodUser: String,
        private val checkTalvelio: CheckTalvelio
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

        if (!presenter.controlTokenFlow(throwable)) {
            presenter.view.showGenericError()
        }
    }
}
