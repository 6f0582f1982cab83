/*
 * Error callback for a delete-draft request. It logs the failure to Crashlytics under the method
 * name, hides the loader, and shows the generic error unless controlTokenFlow returns true.
 */
package com.lorrivia.mobile.edistribuzione.presenter.demolition_grip

import app.model.StringHelper
import retrofit2.HttpException

class DeleteDraftErrorHandler(
    private val presenter : DemolitionGripPresenter,
    private val methodUser : String,
    private val draftID : String,
    private val lastModifiedDate : String
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        presenter.crashlytics.setCustomKey(
            "method_user", methodUser
        )
        // A non-HTTP throwable with methodUser "X" is recorded as "Error for request X"; an HTTP
        // failure gets the helper's text followed by the method name.
        presenter.crashlytics.recordException(
            if (throwable is HttpException) {
                val builder = StringBuilder("Error code ")
                StringHelper.appendResponseCode(
                    throwable,
                    builder,
                    " for request "
                )
                Exception(
                    builder.append(methodUser).toString()
                )
            } else {
                Exception(
                    "Error for request $methodUser"
                )
            }
        )
        presenter.view.hideLoading()
        if (!presenter.controlTokenFlow(throwable)) {
            presenter.view.showGenericError()
        }
    }
}
