/*
 * Handles a failed request named by methodUser: it hides loading, records the failure to
 * crashlytics with the method as a custom key, and shows an error and goes back unless the
 * presenter's token flow handles it.
 */
package com.lorrivia.mobile.edistribuzione.presenter.verify_interruption

import app.model.StringHelper
import retrofit2.HttpException

class LogRequestErrorAction(
    private val presenter: PodVerificationPresenter,
    private val methodUser: String,
    private val pod: String
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        presenter.view.hideLoading()
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        // HTTP failures include their status code in the recorded message.
        if (throwable is HttpException) {
            val builder = StringBuilder("Error code ")
            StringHelper.appendHttpCode(throwable, builder, " for request ")
            presenter.crashlytics.recordException(Exception(builder.append(methodUser).toString()))
        } else {
            presenter.crashlytics.recordException(Exception("Error for request $methodUser"))
        }
        if (!presenter.controlTokenFlow(throwable)) {
            presenter.view.showErrorAndGoBack()
        }
    }
}
