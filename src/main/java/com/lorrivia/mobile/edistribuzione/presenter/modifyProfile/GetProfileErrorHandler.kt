/*
 * Handles a failed GET_PROFILE call by tagging and recording the error with Crashlytics. It then
 * tries the presenter's token flow, and tries network-error display only if the token flow
 * declines. The raw message is shown only when neither handles the error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

import app.model.GetUserDataRequest
import app.model.StringHelper
import retrofit2.HttpException

/**
 * Gestisce l'errore della chiamata all'API di lettura dati utenza.
 */
class GetProfileErrorHandler(
    private val presenter: ContactProfilePresenterImpl,
    private val getUserData: GetUserDataRequest
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", "GET_PROFILE")
        // HTTP failures log the response code that StringHelper appends, while other errors log a
        // fixed message.
        if (it is HttpException) {
            val builder = StringBuilder("Error code ")
            presenter.crashlytics.recordException(
                Exception(StringHelper.appendResponseCodeString(it, builder, " for request GET_PROFILE"))
            )
        } else {
            StringHelper.recordException("Error for request GET_PROFILE", presenter.crashlytics)
        }
        if (!presenter.controlTokenFlow(it) &&
            !presenter.checkAndDisplayNetworkError(it)) {
            presenter.view.showError(it.message.toString())
        }
    }
}
