/*
 * Serves as the error callback of an update-draft request; like the add and send handlers it
 * reports to Crashlytics, hides loading and shows the generic error only when controlTokenFlow
 * returns false.
 */
package com.lorrivia.mobile.edistribuzione.presenter.verify_tension

import app.model.StringHelper
import app.model.UpdateDraft
import retrofit2.HttpException

class UpdateDraftErrorHandler (
    private val presenter: VerifyTensionPresenter,
    private val methodUser: String,
    private val updateDraft: UpdateDraft,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {

        presenter.crashlytics.setCustomKey("method_user", methodUser)

        // Failures that are not HttpException have no status to add, so only the request name is
        // recorded.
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
