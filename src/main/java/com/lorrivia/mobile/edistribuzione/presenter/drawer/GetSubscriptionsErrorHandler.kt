/*
 * Error callback for the EnotifyGetSubscriptions request. It logs the failure to crash reporting
 * and then picks one user-facing outcome.
 */
package com.lorrivia.mobile.edistribuzione.presenter.drawer

import app.model.StringHelper
import app.model.User
import retrofit2.HttpException

class GetSubscriptionsErrorHandler(
    private val presenter: DrawerPresenter,
    private val user: User,
    private val xPLTSessionId: String,
    private val xPLTUserId: String,
    private val xPLTSolutionUser: String,
) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", "EnotifyGetSubscriptions")
        if (p1 is HttpException) {
            // For HTTP failures the recorded message starts with "Error code ", then what
            // StringHelper appends from the response, then the request suffix.
            val codeError = StringBuilder()
            codeError.append("Error code ")
            presenter.crashlytics.recordException(
                Exception(
                    StringHelper.appendResponseCodeString(
                        p1,
                        codeError,
                        " for request EnotifyGetSubscriptions"
                    )
                )
            )
        } else {
            StringHelper.recordException("Error for request EnotifyGetSubscriptions", presenter.crashlytics)
        }
        // A handled token problem ends here, so no second error is shown on top of the token flow.
        if (presenter.controlTokenFlow(p1))
            return
        // If the presenter does not recognise a network error, the view shows an error and closes.
        if (!presenter.checkAndDisplayNetworkError(p1))
            presenter.view.showErrorAndClose()
    }
}
