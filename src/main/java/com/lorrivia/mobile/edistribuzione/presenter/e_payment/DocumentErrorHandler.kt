/*
 * Handles a failed document request. It sets the method_user key and records an exception naming
 * the request, with the HTTP status placed in front when it is an HttpException.
 */
package com.lorrivia.mobile.edistribuzione.presenter.e_payment

import app.model.StringHelper
import retrofit2.HttpException

class DocumentErrorHandler(
    private val presenter: EPaymentPresenterImpl,
    private val methodUser: String,
    private val documentNumber: String,
    private val refDate: String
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
        // Loading is hidden for every failure, and the generic error is shown only when
        // controlTokenFlow returns false.
        presenter.view.hideLoading()
        if (!presenter.controlTokenFlow(it))
            presenter.view.showGenericError()
    }
}
