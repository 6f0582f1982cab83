/*
 * Error callback for subdivision draft requests: records the failure with the crash reporter under
 * the request name, hides loading, and then lets the presenter's token flow handle the error or
 * shows a generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.subdivision

import app.model.ModelUtils
import retrofit2.HttpException

class DraftErrorReporter(
        private val presenter: SubdivisionPresenter,
        private val methodUser: String,
        private val draftID: String
) : ((Throwable) -> Unit) {
    override fun invoke(error: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)

        // For HTTP errors ModelUtils adds the code details between the prefix and the request
        // name; any other error gets a fixed message with only the name.
        if(error is HttpException){
            val builder = StringBuilder("Error code ")
            ModelUtils.appendHttpCode(error, builder, " for request ")
            presenter.crashlytics.recordException(
                    Exception(builder.append(methodUser).toString())
            )
        } else {
            presenter.crashlytics.recordException(Exception("Error for request $methodUser"))
        }

        presenter.view.hideLoading()

        // A false result means the token flow did not take over, so the generic error is shown.
        if (!presenter.controlTokenFlow(error)) {
            presenter.view.showGenericError()
        }
    }
}
