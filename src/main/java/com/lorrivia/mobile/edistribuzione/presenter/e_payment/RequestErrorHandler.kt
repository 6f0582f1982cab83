/*
 * Records a failed request as an exception named after methodUser, with the HTTP status in front
 * for an HttpException. It also sets the method_user key and hides loading.
 */
package com.lorrivia.mobile.edistribuzione.presenter.e_payment

import app.model.StringHelper
import retrofit2.HttpException

class RequestErrorHandler(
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
        // No message appears when showErrors is false. Otherwise showErrorAndGoBack runs only if
        // controlTokenFlow returns false.
        if (showErrors) {
            if (!presenter.controlTokenFlow(it))
                presenter.view.showErrorAndGoBack()
        }
    }
}
