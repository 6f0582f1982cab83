/*
 * Handles a failed draft request. It records a Crashlytics exception tagged with methodUser, hides
 * loading, and falls back to the generic error unless the presenter's controlTokenFlow reports the
 * throwable as handled.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_increase

import retrofit2.HttpException

class DraftLoadErrorHandler(
    private val presenter: PowerIncreasePresenterImpl,
    private val methodUser: String,
    private val draftID: String,
    private val lastModifiedDate: String
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        // An HTTP failure puts its status code in the message, e.g. "Error code 401 for request
        // X".
        if (throwable is HttpException) {
            presenter.crashlytics.recordException(
                Exception("Error code ${throwable.code()} for request $methodUser")
            )
        } else {
            presenter.crashlytics.recordException(Exception("Error for request $methodUser"))
        }
        presenter.view.hideLoading()
        if (!presenter.controlTokenFlow(throwable))
            presenter.view.showGenericError()
    }

}
