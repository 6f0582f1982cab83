/*
 * Acts as the failure callback for the request that fetches comuni. It tags and records the error
 * with the presenter's crashlytics first, and then shows something to the user: the presenter's
 * network error if it applies, otherwise the throwable's message.
 */
package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

import app.model.StringHelper
import retrofit2.HttpException

/**
 * Handles the error when fetching comunes from the server
 */
class ComuniErrorHandler(private val presenter: ModifyProfilePresenter, private val provincia: String) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        // The key is set before recording, so the report carries the request name.
        presenter.crashlytics.setCustomKey("method_user", "GET_COMUNE")
        if (throwable is HttpException) {
            presenter.crashlytics.recordException(Exception(StringHelper.appendResponseCodeString(throwable, StringBuilder().append("Error code "), " for request GET_COMUNE")))
        } else {
            StringHelper.recordException("Error for request GET_COMUNE", presenter.crashlytics)
        }

        if (!presenter.checkAndDisplayNetworkError(throwable)) {
            presenter.view.showError(throwable.message.toString())
        }
    }
}
