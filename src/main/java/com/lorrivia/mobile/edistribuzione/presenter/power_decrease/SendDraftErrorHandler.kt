/*
 * Error callback for sending the draft: it logs the failure to Crashlytics with methodUser as a
 * custom key, plus the HTTP code when the throwable carries one, and then hides loading.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_decrease

import com.lorrivia.mobile.edistribuzione.R
import java.net.SocketTimeoutException
import app.model.SendDraft
import retrofit2.HttpException

internal class SendDraftErrorHandler(
    private val presenter: PowerDecreasePresenterImpl,
    private val methodUser: String,
    private val sendDraft: SendDraft
) : (Throwable) -> Unit{
    override fun invoke(it: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        presenter.crashlytics.recordException(
            if (it is HttpException)
                Exception("Error code ${it.code()} for request $methodUser")
            else
                Exception("Error for request $methodUser")
        )

        presenter.view.hideLoading()
        // A popup is shown only when controlTokenFlow returns false: the fixed Italian retry
        // message for a socket timeout, otherwise the service_not_available string.
        if (!presenter.controlTokenFlow(it))
            presenter.showPopupError(
                if (it is SocketTimeoutException)
                    "L'operazione richiesta è stata interrotta, si prega di riprovare più tardi."
                else presenter.context.getString(R.string.service_not_available)
            )
    }
}
