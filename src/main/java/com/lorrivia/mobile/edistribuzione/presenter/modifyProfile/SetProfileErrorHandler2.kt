/*
 * Error callback for the SET_PROFILE request of ModifyProfileCommunePresenterImpl: it sets the
 * request name as a custom key and records the failure in Crashlytics. It then lets the
 * presenter's token flow, then its network check, deal with the error before falling back to the
 * view's generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

import app.model.StringHelper
import app.model.UpdateUserData
import app.view2.PrintDataView
import retrofit2.HttpException

class SetProfileErrorHandler2(
    private val presenter: ModifyProfileCommunePresenterImpl,
    private val updateUserData: UpdateUserData
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", "SET_PROFILE")
        // An HttpException gets a message built from its code; anything else is recorded through
        // StringHelper.recordError.
        if (error is HttpException) {
            presenter.crashlytics.recordException(
                Exception(StringHelper.appendErrorCode(error, StringBuilder("Error code "), " for request SET_PROFILE"))
            )
        } else {
            StringHelper.recordError("Error for request SET_PROFILE", presenter.crashlytics)
        }

        // Nothing more to do when the token flow handled the error
        if (presenter.controlTokenFlow(error)){
        } else if (!presenter.checkAndDisplayNetworkError(error)){
            // Notify the view of the generic error
            (presenter.view as PrintDataView).showGenericError()
        }
    }
}
