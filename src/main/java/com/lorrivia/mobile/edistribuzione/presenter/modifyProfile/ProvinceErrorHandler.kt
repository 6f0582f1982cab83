/*
 * Records a failed province request in Crashlytics under the GET_PROVINCIA key, then shows either
 * the presenter's network error or the exception message on the print view.
 */
package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

import app.model.StringHelper
import app.view2.PrintDataView
import retrofit2.HttpException

/**
 * Handles province fetch errors
 */
class ProvinceErrorHandler(
    private val presenter: ModifyProfileCommunePresenterImpl
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", "GET_PROVINCIA")
        // HTTP failures carry their response code in the recorded exception text; other failures
        // get a fixed message.
        if (throwable is HttpException) {
            presenter.crashlytics.recordException(
                Exception(
                    StringHelper.appendResponseCodeString(
                        throwable,
                        StringBuilder("Error code "),
                        " for request GET_PROVINCIA"
                    )
                )
            )
        } else {
            StringHelper.recordException("Error for request GET_PROVINCIA", presenter.crashlytics)
        }

        // A null exception message is shown as the text "null".
        if (presenter.checkAndDisplayNetworkError(throwable)) {
            return
        }
        (presenter.view as PrintDataView).showError(throwable.message.toString())
    }
}
