/*
 * Handles a failed send-draft call as a function value taking a Throwable. It tags the report with
 * methodUser, records a non-fatal exception whose text depends on whether the failure was HTTP,
 * hides loading, and shows the generic error when controlTokenFlow(error) returns false.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_increase

import app.model.SendDraft
import app.model.StringHelper
import retrofit2.HttpException

class SendDraftErrorHandler(private val presenter: PowerIncreasePresenterImpl, private val methodUser: String, private val sendDraft: SendDraft)
    : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        when (error) {
            is HttpException -> {
                val build = StringBuilder("Error code ")
                StringHelper.appendResponseCode(error, build, " for request ")
                val exceptionMsg = build.append(methodUser).toString()
                presenter.crashlytics.recordException(Exception(exceptionMsg))
            }
            else -> {
                val exceptionMsg = "Error for request $methodUser"
                presenter.crashlytics.recordException(Exception(exceptionMsg))
            }
        }
        // Loading is hidden before controlTokenFlow runs, so it is off whichever way that check
        // goes.
        presenter.view.hideLoading()
        if (!presenter.controlTokenFlow(error)) {
            presenter.view.showGenericError()
        }
    }
}
