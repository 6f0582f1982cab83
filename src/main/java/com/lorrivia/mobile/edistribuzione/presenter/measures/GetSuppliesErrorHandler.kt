/*
 * Handles a failed GET_SUPPLIES call. It tags the crash report with the method, then records
 * either an exception carrying the HTTP response code or a generic error message. It then hides
 * loading, and shows the POD's error page only when the presenter's controlTokenFlow returns
 * false.
 */
package com.lorrivia.mobile.edistribuzione.presenter.measures

import app.model.GetSuppliesRequest
import app.model.Pod
import app.model.StringHelper
import retrofit2.HttpException

internal class GetSuppliesErrorHandler(
        private val presenter: MeasuresPresenter,
        private val getSupplies: GetSuppliesRequest,
        private val pod: Pod
) : ((Throwable) -> Unit) {

    override fun invoke(it: Throwable) {
        // The key is set first so that it is attached to the exception or message recorded just
        // below.
        presenter.crashlytics.setCustomKey("method_user", "GET_SUPPLIES")

        if (it is HttpException) {
            presenter.crashlytics.recordException(Exception(StringHelper.appendResponseCodeString(it, StringBuilder("Error code "), " for request GET_SUPPLIES")))
        } else {
            StringHelper.recordErrorMessage("Error for request GET_SUPPLIES", presenter.crashlytics)
        }
        presenter.view.hideLoading()
        if (!presenter.controlTokenFlow(it)) presenter.view.showErrorPage(pod)
    }
}
