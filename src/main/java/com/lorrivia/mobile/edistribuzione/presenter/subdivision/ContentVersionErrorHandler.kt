package com.lorrivia.mobile.edistribuzione.presenter.subdivision

import app.model.StringHelper
import app.view2.DraftListView
import retrofit2.HttpException

/**
 * Callback for handling ContentVersion request errors.
 *
 * Logs errors to crash reporting and shows a generic error message to the user.
 *
 * @property presenter The presenter instance for crash reporting
 * @property methodUser Name of the service method used for the request
 * @property contentVersionID The contentVersionID related to the request
 */
class ContentVersionErrorHandler(
    private val presenter: SubdivisionPresenter,
    private val methodUser: String,
    private val contentVersionID: String
) : (Throwable) -> Unit {

    /**
     * The presenter's view must be a DraftListView.
     */
    override fun invoke(error: Throwable) {
        // The custom key is set before recordException so the report carries the method name. HTTP
        // errors add the response code to the message.
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        presenter.crashlytics.recordException(
            if (error is HttpException) {
                val builder = StringBuilder("Error code ")
                StringHelper.appendResponseCode(error, builder, " for request ")
                Exception(builder.append(methodUser).toString())
            } else {
                Exception("Error for request $methodUser")
            }
        )
        presenter.view.hideLoading()
        // If controlTokenFlow handles the error, no generic error is shown.
        if (!presenter.controlTokenFlow(error)) {
            presenter.view.showGenericError()
        }
    }
}
