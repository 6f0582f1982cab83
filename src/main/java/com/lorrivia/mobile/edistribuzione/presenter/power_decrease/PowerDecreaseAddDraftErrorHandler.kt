/*
 * Reports a failed add-draft request to Crashlytics, tagged with the method user and including the
 * response code for HTTP errors. It then hides the loading indicator and shows a generic error,
 * unless the presenter's token check returns true.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_decrease

import app.model.AddDraft
import app.model.StringHelper
import retrofit2.HttpException

/**
 * Used to handle an error from the request that adds a power decrease draft.
 */
class PowerDecreaseAddDraftErrorHandler(
    private val presenter: PowerDecreasePresenterImpl,
    private val methodUser: String,
    private val addDraft: AddDraft
) : ((Throwable) -> Unit) {

    override fun invoke(error: Throwable) {
        // The custom key is set before recording, so it is attached to the exception logged below.
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        if (error is HttpException) {
            val builder = StringBuilder("Error code ")
            StringHelper.appendResponseCode(error, builder, " for request ")
            presenter.crashlytics.recordException(Exception(builder.append(methodUser).toString()))
        } else {
            presenter.crashlytics.recordException(Exception("Error for request $methodUser"))
        }
        presenter.view.hideLoading()
        // The generic error is shown only when controlTokenFlow returns false.
        if (!presenter.controlTokenFlow(error)) {
            presenter.view.showGenericError()
        }
    }
}
