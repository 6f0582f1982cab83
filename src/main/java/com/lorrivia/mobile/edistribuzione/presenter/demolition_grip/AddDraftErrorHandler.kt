/*
 * Handles a failed add-draft call. It tags the crash report with the request name and records a
 * non-fatal exception, adding the HTTP code when there is one. It then hides loading and shows a
 * generic error unless controlTokenFlow returns true.
 */
package com.lorrivia.mobile.edistribuzione.presenter.demolition_grip

import app.model.AddDraft
import app.model.StringHelper
import retrofit2.HttpException

class AddDraftErrorHandler(
    private val presenter: DemolitionGripPresenter,
    private val methodUser: String,
    private val addDraft: AddDraft?
) : Function1<Throwable, Unit> {

    override fun invoke(it: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        if (it is HttpException) {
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
