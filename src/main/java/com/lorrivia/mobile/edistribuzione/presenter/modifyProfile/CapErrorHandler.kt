/*
 * Logs a failed GET_CAP request to Crashlytics, tagged by method name and carrying the HTTP status
 * when the error is an HttpException, then reports the error to the view.
 */
package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

import app.model.StringHelper
import retrofit2.HttpException

class CapErrorHandler(private val presenter: ModifyProfileCommunePresenterImpl, private val state: String) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        presenter.crashlytics.setCustomKey("method_user","GET_CAP")
        if (error is HttpException) {
            presenter.crashlytics.recordException(Exception(StringHelper.appendResponseCodeString(error, StringBuilder("Error code "), " for request GET_CAP")))
        }
        else {
            StringHelper.recordException("Error for request GET_CAP", presenter.crashlytics)
        }
        // The message is shown only when checkAndDisplayNetworkError returns false; a null message
        // is shown as the text "null" because of toString().
        if (!presenter.checkAndDisplayNetworkError(error)){
            presenter.view.showError(error.message.toString())
        }

    }
}
