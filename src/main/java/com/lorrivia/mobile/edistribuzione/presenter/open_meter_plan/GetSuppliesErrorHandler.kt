/*
 * Records a failed supplies request to crash reporting, with the HTTP response code in the message
 * when the error carries one, then passes the throwable to the presenter's token flow.
 */
package com.lorrivia.mobile.edistribuzione.presenter.open_meter_plan

import app.model.GetSuppliesRequest
import app.model.StringHelper
import retrofit2.HttpException

class GetSuppliesErrorHandler(val presenter: OpenMeterPlanPodsPresenter, val getSupplies: GetSuppliesRequest) :
    (Throwable) -> Unit {

    override fun invoke(t: Throwable) {
        // The custom key is set before recording, so the logged exception is tagged with the
        // failing method.
        presenter.crashlytics.setCustomKey("method_user", "GET_SUPPLIES")

        // Write error to Firebase
        if (t is HttpException) {
            presenter.crashlytics.recordException(Exception(StringHelper.appendResponseCodeString(t, StringBuilder("Error code "), " for request GET_SUPPLIES")))
        } else {
            StringHelper.recordException("Error for request GET_SUPPLIES", presenter.crashlytics)
        }

        // Let the token flow handle the error
        presenter.controlTokenFlow(t)
    }
}
