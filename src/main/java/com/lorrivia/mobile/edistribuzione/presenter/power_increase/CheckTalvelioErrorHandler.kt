/*
 * Turns a failed talvelio check into a crash report and a reset of the screen. Instances are
 * function values taking a Throwable, and the presenter supplies both the reporter and the view.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_increase

import app.model.CheckTalvelio
import app.model.StringHelper
import retrofit2.HttpException

class CheckTalvelioErrorHandler(private val presenter: PowerIncreasePresenterImpl, private val methodUser: String, private val checkTalvelio: CheckTalvelio)
    : (Throwable) -> Unit {
    /**
     * Records the failed talvelio check under methodUser, hides loading, and shows the
     * generic error unless controlTokenFlow returns true.
     */
    override fun invoke(error: Throwable) {
        // The key is set before recordException so that the recorded report carries methodUser.
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        // For an HttpException, the builder starts as "Error code ".
        // StringHelper.appendResponseCode adds to it with " for request " as its third argument,
        // and methodUser is appended last. Other errors bypass StringHelper.
        when (error) {
            is HttpException -> {
                val build = StringBuilder("Error code ")
                StringHelper.appendResponseCode(error, build, " for request ")
                val exceptionMsg = build.append(methodUser).toString()
                presenter.crashlytics.recordException(Exception(exceptionMsg))
            }
            else -> {
                val exceptionMsg = "Error for request $methodUser"
                presenter.crashlytics.recordException(Exception(exceptionMsg))
            }
        }
        presenter.view.hideLoading()
        if (!presenter.controlTokenFlow(error)) {
            presenter.view.showGenericError()
        }
    }
}
