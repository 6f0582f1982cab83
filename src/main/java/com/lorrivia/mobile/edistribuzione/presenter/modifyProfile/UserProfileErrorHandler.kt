package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

import app.model.GetUserDataRequest
import app.model.StringHelper
import retrofit2.HttpException

/**
 * Handles errors that occur during the retrieval of user profile data.
 *
 * @param presenter The ModifyProfileCommunePresenterImpl instance.
 * @param getUserData The request for getting user data.
 */
class UserProfileErrorHandler(
    private val presenter: ModifyProfileCommunePresenterImpl,
    private val getUserData: GetUserDataRequest
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        // The key is set before recording, so the report carries it.
        presenter.crashlytics.setCustomKey("method_user", "GET_PROFILE")
        if (throwable is HttpException) {
            presenter.crashlytics.recordException(Exception(StringHelper.appendResponseCodeString(throwable, StringBuilder().append("Error code "), " for request GET_PROFILE")))
        } else {
            StringHelper.recordException("Error for request GET_PROFILE", presenter.crashlytics)
        }

        // controlTokenFlow is tried first. When it returns true, neither the network error nor the
        // message is shown. A null message displays as "null".
        if (!presenter.controlTokenFlow(throwable)) {
            if (!presenter.checkAndDisplayNetworkError(throwable)) {
                presenter.view.showError(throwable.message.toString())
            }
        }
    }
}
