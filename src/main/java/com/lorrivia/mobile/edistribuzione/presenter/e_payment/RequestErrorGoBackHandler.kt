/*
 * Handles a failed request by recording an exception for it. The exception is tagged with
 * method_user and carries the HTTP status when the error is an HttpException; loading is then
 * hidden.
 */
package com.lorrivia.mobile.edistribuzione.presenter.e_payment

import app.model.StringHelper
import retrofit2.HttpException

class RequestErrorGoBackHandler(
    private val presenter: EPaymentPresenterImpl,
    private val methodUser: String,
    private val showErrors: Boolean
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
        // With showErrors false the failure is only recorded. Otherwise the view goes back with an
        // error, unless controlTokenFlow returns true.
        if (showErrors) {
            if (!presenter.controlTokenFlow(it))
                presenter.view.showErrorAndGoBack()
        }
    }
}
