/*
 * Records a failed compilation-help call in Crashlytics, tagged with the calling method's name. It
 * then hides the loading indicator and shows a generic error unless the presenter's token check
 * takes over the failure.
 */
package com.lorrivia.mobile.edistribuzione.presenter.other_requests

import app.model.CompilationHelp
import app.model.ModelUtils
import retrofit2.HttpException

/** [CompilationHelpErrorHandler]
 *  Custom error handling for the compilation help process.
 */
internal class CompilationHelpErrorHandler(
    private val presenter: OtherRequestsPresenter,
    private val methodUser: String,
    private val compilationHelp: CompilationHelp
) : (Throwable) -> Unit {

    override fun invoke(it:Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        // For HTTP failures, ModelUtils adds the response code and the separator to the builder
        // before the method name is appended. Any other throwable gets a message with the method
        // name only.
        if (it is HttpException) {
            val builder = StringBuilder("Error code ")
            ModelUtils.appendResponseCode(it, builder, " for request ")
            val ex = Exception(
                builder.append(methodUser).toString()
            )
            presenter.crashlytics.recordException(ex)
        } else {
            val ex = Exception(
                "Error for request $methodUser"
            )
            presenter.crashlytics.recordException(ex)
        }

        presenter.view.hideLoading()
        if (!presenter.controlTokenFlow(it)) {
            presenter.view.showGenericError()
        }
    }
}
