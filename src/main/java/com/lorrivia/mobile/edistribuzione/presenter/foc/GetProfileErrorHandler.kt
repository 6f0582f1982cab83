/*
 * Handles a failed GET_PROFILE request by tagging Crashlytics with method_user and then hiding the
 * loading indicator. An HttpException is recorded with its response code, and any other throwable
 * with a fixed message. The generic error appears only when controlTokenFlow returns false for the
 * throwable.
 */
package com.lorrivia.mobile.edistribuzione.presenter.foc

import app.model.GetUserDataRequest
import app.model.StringHelper
import retrofit2.HttpException

/**
 * Callback dopo errore della richiesta GET_PROFILE.
 * Registra l'eccezione su Crashlytics e mostra l'errore generico.
 */
class GetProfileErrorHandler(
    private val presenter: FOCPresenterImpl,
    private val getUserData: GetUserDataRequest
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", "GET_PROFILE")
        if (it is HttpException)
            presenter.crashlytics.recordException(Exception(StringHelper.appendResponseCodeString(it, StringBuilder("Error code "), " for request GET_PROFILE")))
        else
            StringHelper.recordException("Error for request GET_PROFILE", presenter.crashlytics)

        presenter.view.hideLoading()
        if (!presenter.controlTokenFlow(it)) {
            presenter.view.showGenericError()
        }
    }
}
