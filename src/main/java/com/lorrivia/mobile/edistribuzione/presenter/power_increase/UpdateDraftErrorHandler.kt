/*
 * Handles a failed update-draft call as a function value taking a Throwable. It records a
 * non-fatal exception under the method_user key, clears the loading state, and leaves the decision
 * on showing the generic error to controlTokenFlow(error).
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_increase

import app.model.StringHelper
import app.model.UpdateDraft
import retrofit2.HttpException

class UpdateDraftErrorHandler(private val presenter: PowerIncreasePresenterImpl, private val methodUser: String, private val updateDraft: UpdateDraft)
    : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        // HTTP failures have the response details added through StringHelper before methodUser.
        // Any other Throwable is reported only as "Error for request" followed by methodUser.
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
        presenter.view.hideLoading()
        if (!presenter.controlTokenFlow(error)) {
            presenter.view.showGenericError()
        }
    }
}
