/*
 * Failure callback for GET_COMUNE: records the failure in crash reporting, with the HTTP response
 * code when there is one, hides loading, then leaves for the services menu.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_implants

import app.model.StringHelper
import retrofit2.HttpException

class ComuneErrorHandler(
    private val presenter: ShiftImplantsAddressPresenter,
    private val provinceCode: String
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", "GET_COMUNE")
        if (it is HttpException) {
            presenter.crashlytics.recordException(Exception(StringHelper.appendResponseCodeString(it, StringBuilder("Error code "), " for request GET_COMUNE")))
        } else {
            StringHelper.recordException("Error for request GET_COMUNE", presenter.crashlytics)
        }
        presenter.view.hideLoading()
        // Navigation is skipped whenever controlTokenFlow returns true for this throwable.
        if (!presenter.controlTokenFlow(it))
            presenter.view.showErrorAndGoToServicesMenu()
    }
}
