/*
 * Handles a failed request named by methodUser in the same way as MethodUserErrorHandler, with the
 * same Crashlytics key and the same message built from the response code. The difference is the
 * outcome when controlTokenFlow returns false: the view shows an error and goes back to the light
 * fragment instead of showing the generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.foc

import app.model.CompilationHelp
import app.model.StringHelper
import retrofit2.HttpException

/**
 * Callback dopo errore della richiesta methodUser.
 * Registra l'eccezione su Crashlytics e mostra l'errore tornando alla schermata iniziale.
 */
class RequestErrorHandler(
    private val presenter: FOCPresenterImpl,
    private val methodUser: String,
    private val compilationHelp: CompilationHelp
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        if (it is HttpException) {
            val builder = StringBuilder("Error code ")
            // The builder is filled in place, and methodUser is appended only after
            // appendResponseCode returns.
            StringHelper.appendResponseCode(it, builder, " for request ")
            presenter.crashlytics.recordException(Exception(builder.append(methodUser).toString()))
        } else
            presenter.crashlytics.recordException(Exception("Error for request " + methodUser))

        presenter.view.hideLoading()
        if (!presenter.controlTokenFlow(it)) {
            presenter.view.showErrorAndGoToLightFragment()
        }
    }
}
