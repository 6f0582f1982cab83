/*
 * Handles a failed SendingFOC request by recording it in Crashlytics under the method_user key,
 * with the response code for an HttpException. It then hides loading and shows the generic error
 * only when controlTokenFlow returns false.
 */
package com.lorrivia.mobile.edistribuzione.presenter.foc

import app.model.StringHelper
import app.model.SendFOC
import retrofit2.HttpException

/**
 * Callback dopo errore della richiesta SendingFOC.
 * Registra l'eccezione su Crashlytics e mostra l'errore generico.
 */
class SendFocErrorHandler(
    private val presenter: FOCPresenterImpl,
    private val sendFOC: SendFOC
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", "SendingFOC")
        if (it is HttpException)
            presenter.crashlytics.recordException(Exception(StringHelper.appendResponseCodeString(it, StringBuilder("Error code "), " for request SendingFOC")))
        else
            StringHelper.recordException("Error for request SendingFOC", presenter.crashlytics)

        presenter.view.hideLoading()
        if (!presenter.controlTokenFlow(it)) {
            presenter.view.showGenericError()
        }
    }
}
