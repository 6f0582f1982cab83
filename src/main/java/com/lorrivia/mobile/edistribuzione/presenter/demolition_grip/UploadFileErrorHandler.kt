/*
 * Handles a failed file upload. It records a non-fatal exception tagged with the request name and
 * clears both the loading spinner and the loading text. Unless controlTokenFlow returns true, it
 * then shows a popup.
 */
package com.lorrivia.mobile.edistribuzione.presenter.demolition_grip

import app.model.StringHelper
import com.lorrivia.mobile.edistribuzione.R
import java.net.SocketTimeoutException
import okhttp3.RequestBody
import retrofit2.HttpException

class UploadFileErrorHandler(
    private val presenter: DemolitionGripPresenter,
    private val methodUser: String,
    private val draftID: RequestBody?,
    private val fileTypology: RequestBody?
) : Function1<Throwable, Unit> {

    override fun invoke(it: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        if (it is HttpException) {
            val builder = StringBuilder("Error code ")
            StringHelper.appendResponseCode(it, builder, " for request ")
            presenter.crashlytics.recordException(Exception(builder.append(methodUser).toString()))
        } else {
            presenter.crashlytics.recordException(Exception("Error for request " + methodUser))
        }
        presenter.view.hideLoading()
        // Unlike the draft error handlers, this path also hides the loading text view, which
        // UploadFileResponseHandler clears as well.
        presenter.view.hideLoadingTextView()
        if (!presenter.controlTokenFlow(it)) {
            // A timeout gets the fixed retry-later message; any other throwable gets
            // service_not_available.
            val err: String = when (it) {
                is SocketTimeoutException -> "L'operazione richiesta è stata interrotta, si prega di riprovare più tardi."
                else -> presenter.context.getString(R.string.service_not_available)
            }
            presenter.showPopupError(err)
        }
    }
}
