/*
 * Handles a failed send as a (Throwable) -> Unit callback. It sets the methodUser custom key on
 * crashlytics before recording the exception, so the key is attached to that report, and then
 * hides loading.
 */
package com.lorrivia.mobile.edistribuzione.presenter.network_power_outage

import app.model.SendDraft
import app.model.StringHelper
import retrofit2.HttpException

class SendDraftErrorHandler(
    private val presenter: NetworkPowerOutagePresenterImpl,
    private val methodUser: String,
    private val sendDraft: SendDraft
    ) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        if (throwable is HttpException) {
            val builder = StringBuilder("Error code ")
            StringHelper.appendResponseCode(throwable, builder, " for request ")
            presenter.crashlytics.recordException(Exception(builder.append(methodUser).toString()))
        } else {
            presenter.crashlytics.recordException(Exception("Error for request $methodUser"))
        }
        presenter.view.hideLoading()
        // controlTokenFlow receives the throwable first, and the generic error is shown only when
        // it returns false.
        if (!presenter.controlTokenFlow(throwable)) {
            presenter.view.showGenericError()
        }
    }
}
