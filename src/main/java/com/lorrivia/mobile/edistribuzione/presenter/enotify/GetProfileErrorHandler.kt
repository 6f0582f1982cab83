/*
 * Handles a failed get-profile request. It logs the failure to the crash reporter, defers to the
 * presenter's token and network checks in that order, and otherwise shows an error and sets the
 * channel switch back to !enabled.
 */
package com.lorrivia.mobile.edistribuzione.presenter.enotify

import app.model.GetUserDataRequest
import app.model.StringHelper
import config.NotificationChannel
import retrofit2.HttpException

class GetProfileErrorHandler(
    private val presenter: ENotifyPresenter,
    private val getUserData: GetUserDataRequest,
    private val channel: NotificationChannel,
    private val enabled: Boolean
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", METHOD_USER_GET_PROFILE)
        // HTTP failures record an exception whose message StringHelper builds from the response
        // code and the request name. Any other throwable goes through StringHelper.recordException
        // with a fixed message.
        if (error is HttpException) {
            presenter.crashlytics.recordException(Exception(
                StringHelper.appendResponseCodeString(error, StringBuilder("Error code "), " for request $METHOD_USER_GET_PROFILE")
            ))
        } else {
            StringHelper.recordException("Error for request $METHOD_USER_GET_PROFILE", presenter.crashlytics)
        }
        if (presenter.controlTokenFlow(error)) return
        if (presenter.checkAndDisplayNetworkError(error)) {
            return
        }
        presenter.view.showErrorAndSetSwitchToPreviousState(channel, !enabled)
    }
    /**
     * One constant serves as both the custom key value and the message suffix, so the two always
     * name the same request.
     */
    private companion object {
        const val METHOD_USER_GET_PROFILE = "GET_PROFILE"
    }
}
