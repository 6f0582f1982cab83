/*
 * Serves as the error callback of an add-draft request: it logs the failure to Crashlytics, hides
 * the loading indicator and falls back to the generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.verify_tension

import app.model.AddDraft
import app.model.StringHelper
import retrofit2.HttpException

class AddDraftErrorHandler (
    private val presenter: VerifyTensionPresenter,
    private val methodUser: String,
    private val addDraft: AddDraft,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {

        presenter.crashlytics.setCustomKey("method_user", methodUser)

        if (error is HttpException) {
            // For an HttpException the message starts with "Error code ", gets the response code
            // and separator from StringHelper, and ends with methodUser; any other failure records
            // only the request name.
            val builder = StringBuilder("Error code ")
            StringHelper.appendResponseCode(error, builder, " for request ")
            presenter.crashlytics.recordException(Exception(builder.append(methodUser).toString()))
        } else {
            presenter.crashlytics.recordException(Exception("Error for request $methodUser"))
        }
        presenter.view.hideLoading()

        if(!presenter.controlTokenFlow(error)) {
            presenter.view.showGenericError()
        }
    }
}
