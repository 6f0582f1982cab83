/*
 * Error callback for a failed shift implants request: it sets the method_user crash key, records
 * an exception naming the request and, for HTTP errors, its status, then hides loading.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_implants

import app.model.StringHelper
import retrofit2.HttpException

class ShiftImplantsRequestErrorHandler(private val presenter: ShiftImplantsPresenter,
                                       private val methodUser: String,
                                       private val reqType: String?): (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        presenter.crashlytics.recordException(
                if (it is HttpException) {
                    val builder = StringBuilder("Error code ")
                    StringHelper.appendResponseCode(it, builder, " for request ")
                    Exception(builder.append(methodUser).toString())
                } else
                    Exception("Error for request $methodUser")
        )
        presenter.view.hideLoading()
        if (!presenter.controlTokenFlow(it)) {
            // Unlike the other error callbacks here, a failure that controlTokenFlow does not take
            // sends the user to the draft list rather than a generic error.
            presenter.view.showErrorAndGoToDraftList()
        }
    }
}
