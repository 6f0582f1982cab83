/*
 * Failure callback for the update-draft request. It tags the crash report with methodUser and
 * records an exception that carries the HTTP response code when the throwable is an HttpException.
 * It then hides the loading indicator and shows the generic error only when
 * presenter.controlTokenFlow returns false.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_counter

import app.model.StringHelper
import app.model.UpdateDraft
import retrofit2.HttpException

class UpdateDraftErrorHandler(private val presenter: ShiftCounterPresenter,
                              private val methodUser: String,
                              private val updateDraft: UpdateDraft) : (Throwable) -> Unit {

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
