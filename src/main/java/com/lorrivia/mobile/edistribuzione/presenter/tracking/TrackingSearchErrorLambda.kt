/*
 * Error callback for the tracking search by orderId: it tags Crashlytics with the method name,
 * records the failure with its HTTP status if any, and shows an error and goes back unless
 * controlTokenFlow returns true.
 */
package com.lorrivia.mobile.edistribuzione.presenter.tracking

import retrofit2.HttpException

internal class TrackingSearchErrorLambda(
    private val presenter: TrackingListPresenter,
    private val methodUser: String,
    private val orderId: String
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        if (it is HttpException) {
            presenter.crashlytics.recordException(
                Exception("Error code ${it.code()} for request $methodUser")
            )
        } else {
            presenter.crashlytics.recordException(Exception("Error for request $methodUser"))
        }
        if(!presenter.controlTokenFlow(it)) {
            presenter.getView()!!.showErrorAndGoBack()
        }
    }
}
