/*
 * Records a failed draft call in Crashlytics with a message naming the calling method and hides
 * the loading indicator. It falls back to a generic error when the presenter's token check returns
 * false.
 */
package com.lorrivia.mobile.edistribuzione.presenter.other_requests

import app.model.ModelUtils
import retrofit2.HttpException

/*
 * DraftRequestErrorHandler.kt
 * Common error handler for the handling of drafts.
 */
internal class DraftRequestErrorHandler(private val presenter: OtherRequestsPresenter,
                                       private val methodUser: String,
                                       private val draftID: String,
                                       private val lastModifiedDate: String
): (Throwable) -> Unit{

    /**
     * ON ERROR
     * Record the error and show a generic error popup.
     */
    override fun invoke(it: Throwable) {
        // The custom key is set before recording, so the exception recorded below carries the
        // method name as context.
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        if (it is HttpException) {
            val builder = StringBuilder("Error code ")
            ModelUtils.appendResponseCode(it, builder, " for request ")
            val ex = Exception(
                builder.append(methodUser).toString()
            )
            presenter.crashlytics.recordException(ex)
        }else{
            val ex = Exception(
                "Error for request $methodUser"
            )
            presenter.crashlytics.recordException(ex)
        }

        presenter.view.hideLoading()
        // A true result from controlTokenFlow means that path handles the failure, so no popup is
        // shown.
        if (!presenter.controlTokenFlow(it)) presenter.view.showGenericError()
    }
}
