package com.lorrivia.mobile.edistribuzione.presenter.other_requests

import app.model.ModelUtils
import retrofit2.HttpException

/** [ErrorGoBackHandler]
 * Shows an error popup and goes back to the previous fragment.
 */
internal class ErrorGoBackHandler(
    private val presenter: OtherRequestsPresenter,
    private val methodUser: String,
    private val reqType: String
): (Throwable) -> Unit {

    /**
    record the error and, unless the token flow handles it, go back in the Fragment stack
     */
    override fun invoke(it: Throwable) {
        // The key is set before recording so the report carries this request name.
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
        // When controlTokenFlow returns true nothing more happens here; otherwise the view goes
        // back with an error.
        if (presenter.controlTokenFlow(it)) {
        } else presenter.view.showErrorAndGoBack()
    }
}
