/*
 * Error callback for draft creation. It tags the Crashlytics report with the method name and
 * records an exception that includes the HTTP response code when there is one. It then hides
 * loading and shows the generic error, unless the presenter's controlTokenFlow returns true for
 * the failure.
 */
package com.lorrivia.mobile.edistribuzione.presenter.demolition_grip_spid

import app.model.AddDraft
import app.model.StringHelper
import retrofit2.HttpException

class SaveDraftError(
    private val presenter: DemolitionGripSPIDPresenter,
    private val methodUser: String,
    private val addDraft: AddDraft
) : (Throwable) -> Unit {
    override operator fun invoke(throwable: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        if (throwable is HttpException) {
            val builder = StringBuilder("Error code ")
            StringHelper.appendResponseCode(throwable, builder, " for request ")
            // The method name is appended after the helper has written the response code into the
            // builder.
            presenter.crashlytics.recordException(
                Exception(
                    builder.append(methodUser).toString()
                )
            )
        } else {
            presenter.crashlytics.recordException(Exception("Error for request $methodUser"))
        }

        // Loading is hidden on both failure paths before deciding whether to show an error.
        presenter.view.hideLoading()

        if (!presenter.controlTokenFlow(throwable)) {
            presenter.view.showGenericError()
        }
    }
}
