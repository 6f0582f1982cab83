/*
 * Reports a failed subdivision request to the crash reporter under the request name, hides
 * loading, and shows a generic error unless the presenter's token flow takes over.
 */
package com.lorrivia.mobile.edistribuzione.presenter.subdivision

import app.model.ModelUtils
import retrofit2.HttpException

class MethodErrorReporter(
        private val presenter: SubdivisionPresenter,
        private val methodUser: String,
        private val draftID: String,
        private val lastModifiedDate: String
) : ((Throwable) -> Unit) {
    override fun invoke(error: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)

        // HttpException messages get the code added through ModelUtils before the request name;
        // any other error gets a fixed message with only the name.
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

        // A false result means controlTokenFlow did not take over the error.
        if (!presenter.controlTokenFlow(error)) {
            presenter.view.showGenericError()
        }
    }
}
