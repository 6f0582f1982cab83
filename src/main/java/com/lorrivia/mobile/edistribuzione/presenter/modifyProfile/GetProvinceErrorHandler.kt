/*
 * Error callback for the GET_PROVINCIA request: it sets the request name as a Crashlytics custom
 * key, records the failure, then tells the view unless the presenter's network check has already
 * handled the error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

import app.model.StringHelper
import app.view2.UserDataFormView
import retrofit2.HttpException

class GetProvinceErrorHandler(
    private val presenter: ModifyProfilePresenter
) : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            presenter.crashlytics.setCustomKey("method_user", "GET_PROVINCIA")
            // An HttpException gets its own exception text built from its error code; any other
            // Throwable is recorded through StringHelper.recordError.
            if (error is HttpException) {
                presenter.crashlytics.recordException(
                    Exception(StringHelper.appendErrorCode(error, StringBuilder("Error code "), " for request GET_PROVINCIA"))
                )
            } else {
                StringHelper.recordError("Error for request GET_PROVINCIA", presenter.crashlytics)
            }

            // Notify the view of the error
            if (!presenter.checkAndDisplayNetworkError(error)){
                (presenter.view as UserDataFormView).showError(error.message.toString())
            }
        }
    }
