/*
 * Same SET_PROFILE error handling as SetProfileErrorHandler2, but for
 * UserDataProfilePresenterImpl: the request name becomes the "method_user" custom key, and the
 * failure is recorded with its HTTP code when there is one. The view is told only if neither the
 * token flow nor the network check handled the error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

import app.model.StringHelper
import app.model.UpdateUserData
import app.view2.PrintDataView
import retrofit2.HttpException

class UpdateUserDataErrorHandler(
    private val presenter: UserDataProfilePresenterImpl,
    private val updateUserData: UpdateUserData
) : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            // The custom key is set before recording, so the recorded report carries it.
            presenter.crashlytics.setCustomKey("method_user", "SET_PROFILE")
            if (error is HttpException) {
                presenter.crashlytics.recordException(
                    Exception(StringHelper.appendErrorCode(error, StringBuilder("Error code "), " for request SET_PROFILE"))
                )
            } else {
                StringHelper.recordError("Error for request SET_PROFILE", presenter.crashlytics)
            }

            // Nothing more to do when the token flow handled the error
            if (presenter.controlTokenFlow(error)){
            } else if (!presenter.checkAndDisplayNetworkError(error)){ // Notify the view of the generic error
                (presenter.view as PrintDataView).showGenericError()
            }
        }
    }
