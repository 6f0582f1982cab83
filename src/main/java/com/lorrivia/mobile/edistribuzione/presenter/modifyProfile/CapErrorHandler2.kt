/*
 * Reports a failed CAP request to Crashlytics, then either lets the presenter's network check
 * display it or shows the exception message on the form view.
 */
package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

import app.view2.UserDataFormView
import app.model.StringHelper
import retrofit2.HttpException

/**
 * Handles CAP fetch errors
 */
class CapErrorHandler2(
    private val presenter: ModifyProfilePresenter,
    private val istat: String
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", "GET_CAP")
        if (throwable is HttpException) {
            presenter.crashlytics.recordException(
                Exception(StringHelper.appendResponseCodeString(throwable, StringBuilder("Error code "), " for request GET_CAP"))
            )
        } else {
            StringHelper.recordException("Error for request GET_CAP", presenter.crashlytics)
        }
        // Logging happens first, so each failure is recorded even when the presenter shows a
        // network error and nothing else is displayed.
        if(presenter.checkAndDisplayNetworkError(throwable)){
            return
        }
        (presenter.view as UserDataFormView).showError(throwable.message.toString())
    }
}
