/*
 * Error callback for the SET_PROFILE request made during a channel toggle. It tags and records the
 * failure for crash reporting. The presenter's token flow gets the failure first, then its
 * network-error check. Only if neither handles it does the view show an error and revert the
 * switch.
 */
package com.lorrivia.mobile.edistribuzione.presenter.drawer

import config.NotificationChannel
import app.model.StringHelper
import app.model.UpdateUserData
import retrofit2.HttpException

class SetProfileErrorHandler(
    private val presenter: DrawerPresenter,
    private val updateUserData: UpdateUserData,
    private val channel: NotificationChannel,
    private val newState: Boolean,
) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", "SET_PROFILE")
        if (p1 is HttpException) {
            // HTTP errors get the response code in the recorded message, and other errors get a
            // fixed text.
            val codeError = StringBuilder()
            codeError.append("Error code ")
            presenter.crashlytics.recordException(
                Exception(
                    StringHelper.appendResponseCodeString(
                        p1,
                        codeError,
                        " for request SET_PROFILE"
                    )
                )
            )
        } else {
            StringHelper.recordException("Error for request SET_PROFILE", presenter.crashlytics)
        }
        // The switch is not reverted on this path.
        if (presenter.controlTokenFlow(p1))
            return
        if (!presenter.checkAndDisplayNetworkError(p1))
            presenter.view.showErrorAndSetSwitchToPreviousState(
                channel,
                !newState
            )
    }
}
