/*
 * Failure callback for GET_PROVINCIA: it tags and records the failure, with the HTTP response code
 * when there is one, hides loading and leaves for the services menu only when controlTokenFlow
 * returns false.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_implants

import app.model.StringHelper
import retrofit2.HttpException

class ProvinciaErrorHandler(private val presenter: ShiftImplantsAddressPresenter) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", "GET_PROVINCIA")
        if (it is HttpException) {
            presenter.crashlytics.recordException(Exception(StringHelper.appendResponseCodeString(it, StringBuilder("Error code "), " for request GET_PROVINCIA" )))
        } else {
            StringHelper.recordException("Error for request GET_PROVINCIA" , presenter.crashlytics)
        }
        presenter.view.hideLoading()
        if (!presenter.controlTokenFlow(it))
            presenter.view.showErrorAndGoToServicesMenu()
    }
}
