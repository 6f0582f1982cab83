package com.lorrivia.mobile.edistribuzione.presenter.enotify

import app.model.StringHelper
import app.model.UpdateUserData
import config.NotificationChannel
import retrofit2.HttpException

class SetProfileErrorHandler(
    private val presenter: ENotifyPresenter,
    private val updateUserData: UpdateUserData,
    private val channel: NotificationChannel,
    private val enabled: Boolean
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // Crashlytics gets the request name under method_user. The recorded message includes the
        // HTTP code only for HttpException.
        presenter.crashlytics.setCustomKey("method_user", METHOD_USER_SET_PROFILE)
        if (error is HttpException) {
            presenter.crashlytics.recordException(Exception(
                StringHelper.appendResponseCodeString(error, StringBuilder("Error code "), " for request $METHOD_USER_SET_PROFILE")
            ))
        } else {
            StringHelper.recordException("Error for request $METHOD_USER_SET_PROFILE", presenter.crashlytics)
        }

        if (presenter.controlTokenFlow(error)) return

        if (presenter.checkAndDisplayNetworkError(error)) {
            return
        }

        // Reached only when token handling and the network check both pass. The switch goes back
        // to its previous state.
        presenter.view.showErrorAndSetSwitchToPreviousState(channel, !enabled)
    }
    private companion object {
        const val METHOD_USER_SET_PROFILE = "SET_PROFILE"
    }
}
