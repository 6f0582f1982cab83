/*
 * Handles a failed delete-subscriptions request. It tags and records the failure in the crash
 * reporter, then lets the presenter handle token and network cases. Only when neither of those
 * applies does it ask the view to show an error and flip the channel switch back.
 */
package com.lorrivia.mobile.edistribuzione.presenter.enotify

import app.model.StringHelper
import config.NotificationChannel
import retrofit2.HttpException

internal class DeleteSubscriptionsErrorHandler(
    private val presenter: ENotifyPresenter,
    private val xPLTSessionId: String?,
    private val xPLTUserId: String?,
    private val xPLTSolutionUser: String?,
    private val channel: NotificationChannel,
    private val enabled: Boolean
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", "EnotifyDeleteSubscriptions")
        if (error is HttpException) {
            presenter.crashlytics.recordException(Exception(
                StringHelper.appendResponseCodeString(error, StringBuilder("Error code "), " for request EnotifyDeleteSubscriptions")
            ))
        } else {
            StringHelper.recordException("Error for request EnotifyDeleteSubscriptions", presenter.crashlytics)
        }

        // The token check runs first. A true result ends handling, so neither the network error
        // nor the generic error is shown.
        if (presenter.controlTokenFlow(error)) return

        if (presenter.checkAndDisplayNetworkError(error)) {
            return
        }

        // enabled is the state the user asked for, so !enabled is the earlier state: a request to
        // turn a channel off (false) sets the switch back on (true).
        presenter.view.showErrorAndSetSwitchToPreviousState(channel, !enabled)
    }
}
