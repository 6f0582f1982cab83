/*
 * Handles a failed supplies request by recording it in crash reporting under GET_SUPPLIES and
 * hiding loading. It then shows the error page for the pod unless controlTokenFlow handles the
 * error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.gse_terna

import app.model.GetSuppliesRequest
import app.model.Pod
import app.model.StringHelper
import retrofit2.HttpException

class SuppliesErrorAction(
    private val presenter: GseTernaPresenter,
    private val getSupplies: GetSuppliesRequest,
    private val pod: Pod
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", "GET_SUPPLIES")
        // HTTP errors put the response code into the message, while any other error is recorded
        // through StringHelper with a fixed message.
        when (it) {
            is HttpException -> presenter.crashlytics.recordException(
                Exception(StringHelper.appendResponseCodeString(it, StringBuilder("Error code "), " for request GET_SUPPLIES"))
            )

            else -> StringHelper.recordException("Error for request GET_SUPPLIES", presenter.crashlytics)
        }
        val view = presenter.view
        view.hideLoading()
        if (!presenter.controlTokenFlow(it)) {
            view.showErrorPage(pod)
        }
    }
}
