/*
 * Records a failed request in Crashlytics with the calling method's name and clears both loading
 * indicators. Unless the presenter's token check takes over, it shows an error popup whose text
 * depends on the kind of failure.
 */
package com.lorrivia.mobile.edistribuzione.presenter.other_requests

import com.lorrivia.mobile.edistribuzione.R
import app.model.ModelUtils
import okhttp3.RequestBody
import retrofit2.HttpException
import java.net.SocketTimeoutException

/** [ServiceErrorPopupHandler]
 *  Handle a failed request by recording it and showing an error popup.
 */
internal class ServiceErrorPopupHandler(
    private val presenter: OtherRequestsPresenter,
    private val methodUser: String,
    private val draftID: RequestBody,
    private val fileTypology: RequestBody
) : (Throwable) -> Unit{
    /**
     * ON ERROR
     * Record the error and show an error popup.
     */
    override fun invoke(it:Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        if (it is HttpException) {
            val builder = StringBuilder("Error code ")
            ModelUtils.appendResponseCode(it, builder, " for request ")
            val ex = Exception(
                builder.append(methodUser).toString()
            )
            presenter.crashlytics.recordException(ex)
        }else{
            val ex = Exception(
                "Error for request $methodUser"
            )
            presenter.crashlytics.recordException(ex)
        }
        presenter.view.hideLoading()
        // Both indicators are hidden, so neither stays visible whichever one the call showed.
        presenter.view.hideLoadingTextView()
        if (!presenter.controlTokenFlow(it)) {
            // A socket timeout gets a fixed inline message. Every other failure, including HTTP
            // errors, uses the service_not_available string resource.
            val textToShow: String = if (it is SocketTimeoutException) {"L'operazione richiesta è stata interrotta, si prega di riprovare più tardi."}
            else presenter.context.getString(R.string.service_not_available)
            presenter.showPopupError(textToShow)
        }
    }
}
