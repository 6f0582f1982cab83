/*
 * Handles a failed send-draft call. It records the failure under the request name and hides
 * loading. Unless controlTokenFlow returns true, it then shows a popup whose text depends on the
 * error type.
 */
package com.lorrivia.mobile.edistribuzione.presenter.demolition_grip

import app.model.StringHelper
import app.model.SendDraft
import com.lorrivia.mobile.edistribuzione.R
import java.net.SocketTimeoutException
import retrofit2.HttpException

class SendDraftErrorHandler(
    private val presenter: DemolitionGripPresenter,
    private val methodUser: String,
    private val sendDraft: SendDraft?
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
        if (!presenter.controlTokenFlow(it)) {
            // A SocketTimeoutException gets a fixed Italian message asking the user to retry
            // later. Every other throwable, including an HttpException, gets the
            // service_not_available resource.
            val err: String = when (it) {
                is SocketTimeoutException -> "L'operazione richiesta è stata interrotta, si prega di riprovare più tardi."
                else -> presenter.context.getString(R.string.service_not_available)
            }
            presenter.showPopupError(err)
        }
    }

}
