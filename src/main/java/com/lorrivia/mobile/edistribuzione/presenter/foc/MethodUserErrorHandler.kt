/*
 * Handles a failed request named by methodUser. It tags Crashlytics with that name and records an
 * exception whose message ends with it, including the response code for an HttpException. It then
 * hides loading and shows the generic error unless controlTokenFlow returns true.
 */
package com.lorrivia.mobile.edistribuzione.presenter.foc

import app.model.CheckTalvelio
import app.model.StringHelper
import retrofit2.HttpException

/**
 * Callback dopo errore della richiesta methodUser.
 * Registra l'eccezione su Crashlytics e mostra l'errore generico.
 */
class MethodUserErrorHandler(
    private val presenter: FOCPresenterImpl,
    private val methodUser: String,
    private val checkTalvelio: CheckTalvelio
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        if (it is HttpException) {
            val builder = StringBuilder("Error code ")
            // appendResponseCode fills the same builder, so methodUser must be appended afterwards
            // for the request name to end the message.
            StringHelper.appendResponseCode(it, builder, " for request ")
            presenter.crashlytics.recordException(Exception(builder.append(methodUser).toString()))
        } else
            presenter.crashlytics.recordException(Exception("Error for request " + methodUser))

        presenter.view.hideLoading()
        if (!presenter.controlTokenFlow(it)) {
            presenter.view.showGenericError()
        }
    }
}
