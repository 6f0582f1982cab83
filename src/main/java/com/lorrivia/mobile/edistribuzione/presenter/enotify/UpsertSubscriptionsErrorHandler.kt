/*
 * Handles a failed upsert-subscriptions request. It tags the crash reporter with the request name
 * and records either the HTTP response code or a fixed message. Then it gives the presenter's
 * token flow and network check, in that order, the chance to handle the error. Only if both
 * decline is the switch reset.
 */
package com.lorrivia.mobile.edistribuzione.presenter.enotify

import app.model.StringHelper
import app.model.User
import config.NotificationChannel
import retrofit2.HttpException

internal class UpsertSubscriptionsErrorHandler(
    private val presenter: ENotifyPresenter,
    private val channels: List<String?>?,
    private val type: String,
    private val idSubscription: String?,
    private val user: User,
    private val telegram: String?,
    private val xPLTSessionId: String?,
    private val xPLTUserId: String?,
    private val xPLTSolutionUser: String?,
    private val channel: NotificationChannel,
    private val enabled: Boolean
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // The key is set before either record call, so both the HTTP and the non-HTTP branch run
        // after it.
        presenter.crashlytics.setCustomKey("method_user", "EnotifyUpsertSubscriptions")
        if (error is HttpException) {
            presenter.crashlytics.recordException(Exception(
                StringHelper.appendResponseCodeString(error, StringBuilder("Error code "), " for request EnotifyUpsertSubscriptions")
            ))
        } else {
            StringHelper.recordException("Error for request EnotifyUpsertSubscriptions", presenter.crashlytics)
        }

        // Returning here skips the network check and the switch reset.
        if (presenter.controlTokenFlow(error)) return

        if (presenter.checkAndDisplayNetworkError(error)) {
            return
        }

        // For example, a failed attempt to enable (enabled = true) sets the switch back to false.
        presenter.view.showErrorAndSetSwitchToPreviousState(channel, !enabled)
    }
}
