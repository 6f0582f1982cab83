/*
 * Handles a failed send-draft call by logging the error to Crashlytics with the method name and
 * any HTTP code, then hiding loading. Unless controlTokenFlow returns true, it shows a popup whose
 * text depends on the type of failure.
 */
package com.lorrivia.mobile.edistribuzione.presenter.other_requests

import app.model.ModelUtils
import app.model.SendDraft
import com.lorrivia.mobile.edistribuzione.R
import retrofit2.HttpException
import java.net.SocketTimeoutException

internal class SendDraftErrorHandler(
        private val presenter: OtherRequestsPresenter,
        private val methodUser: String,
        private val sendDraft: SendDraft
) : (Throwable) -> Unit {

    override operator fun invoke(error: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        if (error is HttpException) {
            val builder = StringBuilder("Error code ")
            ModelUtils.appendResponseCode(error, builder, " for request ")
            presenter.crashlytics.recordException(Exception(builder.append(methodUser).toString()))
        } else
            presenter.crashlytics.recordException(Exception("Error for request $methodUser"))

        // Hide loading
        presenter.view.hideLoading()

        if (!presenter.controlTokenFlow(error)) {
            // A SocketTimeoutException gets a fixed retry-later message; any other error, HTTP
            // ones included, shows the service_not_available string resource.
            val errorMessageToBeDisplayed = if (error is SocketTimeoutException) {
                "L'operazione richiesta è stata interrotta, si prega di riprovare più tardi."
            } else {
                presenter.context.getString(R.string.service_not_available)
            }

            // Uses showPopupError rather than showGenericError, unlike the add-draft and
            // update-draft error handlers.
            presenter.showPopupError(errorMessageToBeDisplayed)
        }
    }
}
