/*
 * Error callback for the tracking-detail request. It sets methodUser as a Crashlytics custom key
 * and records an exception naming that method, with the HTTP response code added when the error is
 * an HttpException. It then hides loading and falls back to the error-and-back view unless
 * controlTokenFlow handles the throwable.
 */
package com.lorrivia.mobile.edistribuzione.presenter.tracking

import app.model.DetailTracking
import app.model.StringHelper
import retrofit2.HttpException

class TrackingDetailErrorHandler(private val presenter: TrackingDetailPresenter,
                                 private val methodUser: String,
                                 private val getDetailTracking: DetailTracking)
    : (Throwable)->Unit {
    override fun invoke(it: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        if(it is HttpException){
            val builder = StringBuilder("Error code ")
            StringHelper.appendResponseCode(it, builder, " for request ")
            presenter.crashlytics.recordException(Exception(builder.append(methodUser).toString()))
        }else{
            presenter.crashlytics.recordException(Exception("Error for request $methodUser"))
        }
        presenter.view.hideLoading()
        if (!presenter.controlTokenFlow(it)){
            presenter.view.showErrorAndGoBack()
        }
    }
}
