/*
 * Reports a failed profile load to Crashlytics, then lets token handling, network-error display or
 * a plain message deal with it, in that order of precedence.
 */
package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

import app.model.GetUserDataRequest
import retrofit2.HttpException

class ProfileLoadErrorHandler(
    private val presenter: ModifyProfilePresenter,
    private val getUserData: GetUserDataRequest
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", "GET_PROFILE")
        // An HTTP failure records its status code, so 401 gives "Error code 401 for request
        // GET_PROFILE"; other throwables record a fixed message.
        if (throwable is HttpException) {
            presenter.crashlytics.recordException(
                Exception(
                    String.format(
                        "Error code %s for request %s",
                        throwable.code(),
                        "GET_PROFILE"
                    )
                ))
        } else {
            presenter.crashlytics.recordException(Exception("Error for request GET_PROFILE"))
        }
        if (!presenter.controlTokenFlow(throwable)) {
            if (!presenter.checkAndDisplayNetworkError(throwable)) {
                // Reached only when controlTokenFlow and checkAndDisplayNetworkError both return
                // false; a null message is shown as the text "null".
                presenter.view.showError(throwable.message.toString())
            }
        }
    }
}
