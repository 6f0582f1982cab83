/*
 * Error callback for draft updates. It records the failure in Crashlytics under the method name,
 * hides the loader, and shows the generic error only when controlTokenFlow returns false.
 */
package com.lorrivia.mobile.edistribuzione.presenter.demolition_grip

import app.model.StringHelper
import app.model.UpdateDraft
import retrofit2.HttpException

class UpdateDraftErrorHandler(
    private val presenter: DemolitionGripPresenter,
    private val methodUser: String,
    private val updateDraft: UpdateDraft?
) : Function1<Throwable, Unit> {

    override fun invoke(it: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        if (it is HttpException) {
            // The helper writes into the builder before methodUser is appended, so the method name
            // always ends the message.
            val builder = StringBuilder("Error code ")
            StringHelper.appendResponseCode(it, builder, " for request ")
            presenter.crashlytics.recordException(Exception(builder.append(methodUser).toString()))
        } else {
            presenter.crashlytics.recordException(Exception("Error for request " + methodUser))
        }
        presenter.view.hideLoading()
        if (!presenter.controlTokenFlow(it)) {
            presenter.view.showGenericError()
        }
    }

}
