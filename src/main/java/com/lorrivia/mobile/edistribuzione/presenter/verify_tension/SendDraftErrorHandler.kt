/*
 * Serves as the error callback of a send-draft request: the request name is set as a Crashlytics
 * key, the failure is recorded with the HTTP code when there is one, loading is hidden and the
 * generic error appears unless controlTokenFlow returns true.
 */
package com.lorrivia.mobile.edistribuzione.presenter.verify_tension

import app.model.SendDraft
import app.model.StringHelper
import retrofit2.HttpException

class SendDraftErrorHandler (
    private val presenter: VerifyTensionPresenter,
    private val methodUser: String,
    private val sendDraft: SendDraft,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {

        presenter.crashlytics.setCustomKey("method_user", methodUser)

        if (error is HttpException) {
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
