/*
 * Handles a failed resume-draft request. It records the failure in Crashlytics under the given
 * methodUser, hides the loader, and shows a generic error when controlTokenFlow returns false.
 */
package com.lorrivia.mobile.edistribuzione.presenter.verify_tension

import app.model.StringHelper
import retrofit2.HttpException

class ResumeDraftErrorHandler(
    private val presenter: VerifyTensionPresenter,
    private val methodUser: String,
    private val draftID: String,
    private val lastModifiedDate: String
) : Function1<Throwable, Unit> {

    override fun invoke(error: Throwable) {

        // Send to firebase
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        // HTTP failures get "Error code ", the response-code text from StringHelper, and then
        // methodUser; other errors get a fixed prefix plus methodUser.
        if (error is HttpException) {
            val builder = StringBuilder("Error code ")
            StringHelper.appendResponseCode(error, builder, " for request ")
            presenter.crashlytics.recordException(Exception(builder.append(methodUser).toString()))
        } else {
            presenter.crashlytics.recordException(Exception("Error for request $methodUser"))
        }

        presenter.view.hideLoading()

        if (!presenter.controlTokenFlow(error)) {
            presenter.view.showGenericError()
        }
    }
}
