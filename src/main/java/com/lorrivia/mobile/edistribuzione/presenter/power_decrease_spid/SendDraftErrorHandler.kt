/*
 * Handles a failed draft send by recording it to Crashlytics keyed by method_user and hiding
 * loading. Unless controlTokenFlow returns true, it then shows a fixed Italian retry message for
 * socket timeouts or a generic error for anything else.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_decrease_spid

import app.model.SendDraft
import app.model.StringHelper
import retrofit2.HttpException
import java.net.SocketTimeoutException

class SendDraftErrorHandler(private val presenter: PowerDecreaseSPIDPresenterImpl, private val methodUser: String, private val sendDraft: SendDraft) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        this.presenter.crashlytics.setCustomKey("method_user", this.methodUser)
        if (it is HttpException) {
            val builder = StringBuilder("Error code ")
            StringHelper.appendResponseCode(it, builder, " for request ")
            val cause = builder.append(this.methodUser).toString()
            this.presenter.crashlytics.recordException(Exception(cause))
        } else this.presenter.crashlytics.recordException(Exception("Error for request ${this.methodUser}"))
        this.presenter.view.hideLoading()
        if (!this.presenter.controlTokenFlow(it))
            // The timeout check looks only at the throwable's own type, so a timeout wrapped
            // inside another exception gets the generic error.
            if (it is SocketTimeoutException) this.presenter.view.showError("L'operazione richiesta \u00e8 stata interrotta, si prega di riprovare pi\u00f9 tardi.")
            else this.presenter.view.showGenericError()
    }
}
