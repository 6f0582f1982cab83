/*
 * Failure callback for power-increase requests. It logs the error under the method name and hides
 * the loader. Unless the token flow handles the error, it shows an error that leads back to the
 * draft list.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_increase

import app.model.StringHelper
import retrofit2.HttpException

class RequestErrorHandler(private val presenter: PowerIncreasePresenterImpl, private val methodUser: String, private val reqType: String): (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        if (it is HttpException) {
            val builder = StringBuilder("Error code ")
            // For an HTTP failure, the helper adds the response code and the separator before the
            // method name is appended.
            StringHelper.appendResponseCode(it, builder, " for request ")
            presenter.crashlytics.recordException(Exception(builder.append(methodUser).toString()))
        } else {
            presenter.crashlytics.recordException(Exception("Error for request $methodUser"))
        }

        presenter.view.hideLoading()
        if (!presenter.controlTokenFlow(it)) {
            presenter.view.showErrorAndGoToDraftList()
        }
    }
}
