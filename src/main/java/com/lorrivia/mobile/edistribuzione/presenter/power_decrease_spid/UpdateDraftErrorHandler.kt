/*
 * Handles a failed update-draft request by recording a Crashlytics exception tagged with
 * method_user, whose message includes the HTTP response details when there are any. It then hides
 * loading and shows a generic error unless controlTokenFlow returns true.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_decrease_spid

import app.model.UpdateDraft
import app.model.StringHelper
import retrofit2.HttpException

class UpdateDraftErrorHandler(private val presenter: PowerDecreaseSPIDPresenterImpl, private val methodUser: String, private val updateDraft: UpdateDraft) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        this.presenter.crashlytics.setCustomKey("method_user", this.methodUser)
        if (it is HttpException) {
            val builder = StringBuilder("Error code ")
            StringHelper.appendResponseCode(it, builder, " for request ")
            val cause = builder.append(this.methodUser).toString()
            this.presenter.crashlytics.recordException(Exception(cause))
        } else this.presenter.crashlytics.recordException(Exception("Error for request ${this.methodUser}"))

        this.presenter.view.hideLoading()
        // No timeout-specific message is shown here, unlike in the send-draft error handler.
        if (!this.presenter.controlTokenFlow(it)) this.presenter.view.showGenericError()
    }
}
