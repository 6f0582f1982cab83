/*
 * Handles a failed add-to-cart request. It tags the crash report with the request name and records
 * an exception that carries the HTTP status when there is one. It then decides what the screen
 * shows.
 */
package com.lorrivia.mobile.edistribuzione.presenter.e_payment

import app.model.AddCartItem
import app.model.StringHelper
import retrofit2.HttpException

class AddToCartErrorHandler(
    private val presenter: EPaymentPresenterImpl,
    private val methodUser: String,
    private val addCartItem: ArrayList<AddCartItem>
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
        
        // A 409 status skips hideLoading and the token check, and asks the view to show an error
        // and refresh data. Every other failure hides loading first.
        if (it is HttpException && it.code() == 409) {
            presenter.view.showErrorAndRefreshData()
        } else {
            presenter.view.hideLoading()
            if (!presenter.controlTokenFlow(it))
                presenter.view.showGenericError()
        }
    }
}
