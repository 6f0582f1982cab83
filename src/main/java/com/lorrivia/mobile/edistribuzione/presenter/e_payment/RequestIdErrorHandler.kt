/*
 * Handles a failed request by recording an exception for methodUser, including the HTTP status
 * when it is an HttpException, and then hiding loading.
 */
package com.lorrivia.mobile.edistribuzione.presenter.e_payment

import app.model.StringHelper
import retrofit2.HttpException

class RequestIdErrorHandler(
    private val presenter: EPaymentPresenterImpl,
    private val methodUser: String,
    private val requestID: String
) : Function1<Throwable, Unit> {
    
    override fun invoke(it: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        
        val exception = if (it is HttpException) {
            val builder = StringBuilder("Error code ")
            StringHelper.appendResponseCode(it, builder, " for request ")
            Exception(builder.append(methodUser).toString())
        } else {
            Exception("Error for request $methodUser")
        }
        
        presenter.crashlytics.recordException(exception)
        presenter.view.hideLoading()
        // Unlike the showErrors variants, this always reaches the token check. When the check
        // returns false, it shows a generic error rather than going back.
        if (!presenter.controlTokenFlow(it))
            presenter.view.showGenericError()
    }
}
