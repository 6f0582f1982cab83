/*
 * Failure callback for the GET_CAP request: it tags the crash report with the method name, records
 * an exception, hides the loading indicator and then may leave for the services menu.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_implants

import app.model.StringHelper
import retrofit2.HttpException

class CapErrorHandler(
    private val presenter: ShiftImplantsAddressPresenter,
    private val commonIstat: String
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", "GET_CAP")
        // An HTTP failure adds its response code to the recorded message; any other throwable
        // records only a fixed text.
        if (it is HttpException) {
            presenter.crashlytics.recordException(Exception(StringHelper.appendResponseCodeString(it, StringBuilder("Error code "), " for request GET_CAP")))
        } else {
            StringHelper.recordException("Error for request GET_CAP", presenter.crashlytics)
        }
        presenter.view.hideLoading()
        // The services-menu navigation happens only when controlTokenFlow returns false.
        if (!presenter.controlTokenFlow(it))
            presenter.view.showErrorAndGoToServicesMenu()
    }
}
