/*
 * Acts as the failure callback for a traced implants request. It tags Crashlytics with the request
 * name and records the error, adding the HTTP code when there is one. It then hides both loading
 * indicators and, unless the presenter's token flow takes over, shows a popup.
 */
package com.lorrivia.mobile.edistribuzione.presenter.request_traced_implants

import com.lorrivia.mobile.edistribuzione.R
import okhttp3.RequestBody
import retrofit2.HttpException
import java.net.SocketTimeoutException

/**
 *
 *  * Handles the failure of a request: records it on Crashlytics and shows an error popup.
 *
 */
class RequestErrorHandler(
    private val presenter: RequestTracedImplantsPresenterImpl,
    private val methodUser: String,
    private val draftID: RequestBody,
    private val fileTypology: RequestBody
    ): (Throwable) -> Unit
{
    override fun invoke(throwable: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        if (throwable is HttpException) {
            presenter.crashlytics.recordException(Exception("Error code " + throwable.code() + " for request " + methodUser))
        } else {
            presenter.crashlytics.recordException(Exception("Error for request " + methodUser))
        }
        presenter.view.hideLoading()
        presenter.view.hideLoadingTextView()

        // The popup below is shown only when controlTokenFlow returns false.
        if (!presenter.controlTokenFlow(throwable)){
            // A socket timeout gets a fixed retry-later message, while every other throwable, HTTP
            // errors included, gets the service-unavailable string.
            val errorMessage = when(throwable) {
                is SocketTimeoutException -> {
                    "L'operazione richiesta è stata interrotta, si prega di riprovare più tardi."
                }
                else -> {
                    presenter.context.getString(R.string.service_not_available)
                }
            }
            presenter.showPopupError(errorMessage)
        }
    }

}
