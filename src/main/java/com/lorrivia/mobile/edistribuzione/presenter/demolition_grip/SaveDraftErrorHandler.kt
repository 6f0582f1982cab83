/*
 * Handles a failed save-draft call. It sets the method_user key and records a non-fatal exception,
 * then hides loading and shows a generic error only when controlTokenFlow returns false.
 */
package com.lorrivia.mobile.edistribuzione.presenter.demolition_grip

import app.model.StringHelper
import retrofit2.HttpException

class SaveDraftErrorHandler(private val presenter: DemolitionGripPresenter, private val methodUser: String) :
    Function1<Throwable, Unit> {

    override fun invoke(it: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        if (it is HttpException) {
            val builder = StringBuilder("Error code ")
            // The builder is passed to appendResponseCode with the separator, and methodUser is
            // appended after that call returns.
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
