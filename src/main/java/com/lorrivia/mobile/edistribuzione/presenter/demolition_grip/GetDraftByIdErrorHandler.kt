/*
 * Error callback for a presenter request: tags the Crashlytics report with the method name,
 * records an exception describing the failure, then hides the loading.
 */
package com.lorrivia.mobile.edistribuzione.presenter.demolition_grip

import app.model.StringHelper
import retrofit2.HttpException

class GetDraftByIdErrorHandler(
    private val presenter : DemolitionGripPresenter,
    private val methodUser : String,
    private val draftID : String
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        presenter.crashlytics.setCustomKey(
            "method_user", methodUser
        )
        presenter.crashlytics.recordException(
            if (throwable is HttpException) {
                // HTTP failures get a message with the response code that StringHelper appends,
                // followed by the method name; other throwables name only the method.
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
        // The generic error is shown only when controlTokenFlow returns false.
        if (!presenter.controlTokenFlow(throwable)) {
            presenter.view.showGenericError()
        }
    }
}
