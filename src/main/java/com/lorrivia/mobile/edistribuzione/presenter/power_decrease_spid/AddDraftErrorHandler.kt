/*
 * Handles a failed add-draft request by recording it to Crashlytics under the method_user key,
 * hiding the loading indicator and then showing a generic error, but only when the presenter's
 * controlTokenFlow returns false for the throwable.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_decrease_spid

import app.model.AddDraft
import app.model.StringHelper
import retrofit2.HttpException

class AddDraftErrorHandler(private val presenter: PowerDecreaseSPIDPresenterImpl, private val methodUser: String, private val addDraft: AddDraft) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        this.presenter.crashlytics.setCustomKey("method_user", this.methodUser)
        if (it is HttpException) {
            val builder = StringBuilder("Error code ")
            // An HTTP failure gets a message that starts with "Error code ", is extended by
            // StringHelper and ends with the method user, while any other throwable gets a fixed
            // message.
            StringHelper.appendResponseCode(it, builder, " for request ")
            val cause = builder.append(this.methodUser).toString()
            this.presenter.crashlytics.recordException(Exception(cause))
        } else this.presenter.crashlytics.recordException(Exception("Error for request ${this.methodUser}"))

        this.presenter.view.hideLoading()
        if (!this.presenter.controlTokenFlow(it))
            this.presenter.view.showGenericError()
    }
}
