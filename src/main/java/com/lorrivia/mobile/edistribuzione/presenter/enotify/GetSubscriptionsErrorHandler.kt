/*
 * Handles a failed get-subscriptions request. It records the failure, then tries the presenter's
 * token check and network check in turn, stopping at the first that returns true. If neither
 * applies, it leaves the screen with an error instead of restoring a switch.
 */
package com.lorrivia.mobile.edistribuzione.presenter.enotify

import app.model.StringHelper
import app.model.User
import retrofit2.HttpException

internal class GetSubscriptionsErrorHandler(
    private val presenter: ENotifyPresenter,
    private val user: User,
    private val xPLTSessionId: String?,
    private val xPLTUserId: String?,
    private val xPLTSolutionUser: String?
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", "EnotifyGetSubscriptions")
        if (error is HttpException) {
            presenter.crashlytics.recordException(Exception(
                StringHelper.appendResponseCodeString(error, StringBuilder("Error code "), " for request EnotifyGetSubscriptions")
            ))
        } else {
            StringHelper.recordException("Error for request EnotifyGetSubscriptions", presenter.crashlytics)
        }

        if (presenter.controlTokenFlow(error)) return

        if (presenter.checkAndDisplayNetworkError(error)) {
            return
        }

        // No channel or enabled state is held here, so the fallback is to show an error and go
        // back rather than revert a switch.
        presenter.view.showErrorAndGoBack()
    }
}
