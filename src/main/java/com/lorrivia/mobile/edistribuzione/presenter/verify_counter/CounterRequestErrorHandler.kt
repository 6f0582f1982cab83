/*
 * Failure callback for a verify-counter request: it records the error to Crashlytics under the
 * method name, hides loading, then shows a generic error unless the presenter's token flow handles
 * it.
 */
package com.lorrivia.mobile.edistribuzione.presenter.verify_counter

import app.model.StringHelper
import retrofit2.HttpException

class CounterRequestErrorHandler(
    private val presenter: VerifyCounterPresenter,
    private val methodUser: String,
    private val draftID: String,
    private val lastModifiedDate: String
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        if (it is HttpException) {
            val builder = StringBuilder("Error code ")
            // For an HTTP failure the message reads "Error code", then the response code, then "
            // for request ", then the method name.
            StringHelper.appendResponseCode(it, builder, " for request ")
            presenter.crashlytics.recordException(Exception(builder.append(methodUser).toString()))
        } else {
            presenter.crashlytics.recordException(Exception("Error for request $methodUser"))
        }
        presenter.view.hideLoading()
        if (!presenter.controlTokenFlow(it)) {
            presenter.view.showGenericError()
        }
    }
}
