/*
 * Handles a failed compliance-status request. It records the failure in crash reporting, tagged
 * with methodUser. It then rebuilds the view with date selection and the incentive fragment but no
 * tab buttons. Unless a network or token error was handled, it finally calls
 * showGSETernaInfo(false).
 */
package com.lorrivia.mobile.edistribuzione.presenter.gse_terna

import app.model.StringHelper
import retrofit2.HttpException

class ComplianceStatusErrorAction(
    private val presenter: GseTernaPresenter,
    private val methodUser: String,
    private val newDate: String
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // The key is set before either recordException call, so every report from this handler
        // carries the request name.
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        when (it) {
            is HttpException -> {
                val builder = StringBuilder("Error code ")
                // For an HTTP error, the message is "Error code", then what appendResponseCode
                // adds, and then methodUser.
                StringHelper.appendResponseCode(it, builder, " for request ")
                presenter.crashlytics.recordException(
                    Exception(builder.append(methodUser).toString())
                )
            }
            else -> presenter.crashlytics.recordException(Exception("Error for request $methodUser"))
        }
        val view = presenter.view
        view.hideLoading()
        view.hideTabButtons()
        view.attachDateSelection(presenter.date)
        // Passes the complianceStatus already stored on the presenter, because a failed request
        // does not replace it.
        view.attachIncentiveFragment(presenter.complianceStatus)
        // These checks short-circuit. controlTokenFlow runs only if no network error was shown,
        // and showGSETernaInfo runs only if neither call handled the error.
        if (!presenter.checkAndDisplayNetworkError(it) && !presenter.controlTokenFlow(it)) presenter.showGSETernaInfo(
            false
        )
    }
}
