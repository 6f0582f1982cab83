/*
 * Error callback for the EnotifyApsertSubscriptionToggle request. It sets a crash-reporting key
 * and records an exception whose text depends on whether the failure is an HTTP error. It then
 * hands the throwable to the presenter's token flow and network-error check, in that order. Only a
 * failure that neither handles shows an error and flips the channel switch back to !newState.
 */
package com.lorrivia.mobile.edistribuzione.presenter.drawer

import config.NotificationChannel
import app.model.StringHelper
import app.model.UpsertSubscriptionAllServicesENotify
import retrofit2.HttpException

class UpsertSubscriptionToggleErrorHandler(
    private val presenter: DrawerPresenter,
    private val upsertAll: UpsertSubscriptionAllServicesENotify,
    private val xPLTSessionId: String,
    private val xPLTUserId: String,
    private val xPLTSolutionUser: String,
    private val channel: NotificationChannel,
    private val newState: Boolean,
) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", "EnotifyApsertSubscriptionToggle")
        if (p1 is HttpException) {
            val codeError = StringBuilder()
            codeError.append("Error code ")
            presenter.crashlytics.recordException(
                Exception(
                    StringHelper.appendResponseCodeString(
                        p1,
                        codeError,
                        " for request EnotifyApsertSubscriptionToggle"
                    )
                )
            )
        } else {
            StringHelper.recordException("Error for request EnotifyApsertSubscriptionToggle", presenter.crashlytics)
        }
        // When the token flow handles the failure, the handler ends here without reverting the
        // switch.
        if (presenter.controlTokenFlow(p1))
            return
        if (!presenter.checkAndDisplayNetworkError(p1))
            presenter.view.showErrorAndSetSwitchToPreviousState(
                channel,
                !newState
            )
    }
}
