/*
 * Handles a failed draft request identified by methodUser. It logs a non-fatal exception, hides
 * loading, and falls back to the generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_increase

import app.model.StringHelper
import retrofit2.HttpException

class DraftErrorHandler(private val presenter: PowerIncreasePresenterImpl, private val methodUser: String, private val draftId: String)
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
        presenter.view.hideLoading()
        // controlTokenFlow receives the raw Throwable. When it returns true, this handler shows no
        // error of its own.
        if (!presenter.controlTokenFlow(error)) {
            presenter.view.showGenericError()
        }
    }
}
