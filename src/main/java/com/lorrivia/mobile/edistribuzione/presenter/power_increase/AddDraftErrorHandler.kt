/*
 * Handles a failed add-draft call as a function value taking a Throwable. It records a non-fatal
 * exception tagged with methodUser, hides the loading view, and shows the generic error only when
 * presenter.controlTokenFlow(error) returns false.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_increase

import app.model.AddDraft
import app.model.StringHelper
import retrofit2.HttpException

class AddDraftErrorHandler(private val presenter: PowerIncreasePresenterImpl, private val methodUser: String, private val addDraft: AddDraft)
    : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        // HTTP failures get a message built from the response through StringHelper. Any other
        // Throwable gets a fixed text naming only methodUser.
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
