/*
 * Follows the same failure path as the other request error handlers. The difference is that when
 * controlTokenFlow returns false, the view is sent back to the draft list instead of showing a
 * generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.verify_counter

import retrofit2.HttpException

class RequestErrorHandler(
    private val presenter: VerifyCounterPresenter,
    private val methodUser: String,
    private val reqType: String
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        // An HttpException adds its status code, so a 500 response yields "Error code 500 for
        // request" followed by methodUser.
        val exception = if (it is HttpException) {
            Exception("Error code ${it.code()} for request $methodUser")
        } else {
            Exception("Error for request $methodUser")
        }
        presenter.crashlytics.recordException(exception)
        presenter.view.hideLoading()
        if (!presenter.controlTokenFlow(it)) {
            presenter.view.showErrorAndGoToDraftList()
        }
    }
}
