/*
 * Handles failures of the subscription fetch for TelegramSubscriptionPresenter. It tags the
 * Crashlytics report with the method name, records the HTTP status code when the error is an
 * HttpException and a generic message otherwise, and then hides the loader. The error then goes to
 * the token check and after that to the network check, and the user is sent home only when neither
 * handles it.
 */
package com.lorrivia.mobile.edistribuzione.presenter.enotify

import app.model.StringHelper
import app.model.User
import retrofit2.HttpException

/** Error handler for the 'Get New Values' request. */
class GetSubscriptionsErrorHandler2(
    private val presenter: TelegramSubscriptionPresenter,
    private val user: User,
    private val xPLTSessionId: String,
    private val xPLTUserId: String,
    private val xPLTSolutionUser: String
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        // Crashlytics log
        presenter.crashlytics.setCustomKey("method_user", "EnotifyGetSubscriptions")
        if (throwable is HttpException) {
            presenter.crashlytics.recordException(
                Exception(
                    StringHelper.appendResponseCodeString(
                        throwable,
                        StringBuilder("Error code "),
                        " for request EnotifyGetSubscriptions"
                    )
                )
            )
        } else {
            StringHelper.recordException("Error for request EnotifyGetSubscriptions", presenter.crashlytics)
        }
        presenter.view.hideLoading()

        // Short-circuit order: the network check runs only when the token flow returns false.
        if (!presenter.controlTokenFlow(throwable) && !presenter.checkAndDisplayNetworkError(
                throwable
            )
        ) presenter.view.showErrorAndGoToHome()
    }
}
