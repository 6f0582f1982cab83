/*
 * Records a failed request in crashlytics under the name methodUser. It then hides loading and
 * lets the presenter's token handling decide whether the error screen is needed.
 */
package com.lorrivia.mobile.edistribuzione.presenter.new_connection

import app.model.StringHelper
import retrofit2.HttpException

class RequestErrorHandler(
    private val presenter: UserviceLookupPresenter, private val methodUser: String
) : Function1<Throwable, Unit> {
    override fun invoke(requestError: Throwable) {
        // The key is set before recording, so the recorded exception carries the request name.
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        if (requestError is HttpException) {
            val builder = StringBuilder("Error code ")
            // StringHelper appends to the builder using the given separator, and methodUser is
            // appended after it.
            StringHelper.appendResponseCode(requestError, builder, " for request ")
            presenter.crashlytics.recordException(Exception(builder.append(
                methodUser).toString()))
        } else {
            presenter.crashlytics.recordException(Exception("Error for request " + methodUser))
        }
        presenter.view.hideLoading()
        // The error screen appears only when controlTokenFlow returns false.
        if (!presenter.controlTokenFlow(requestError))
            presenter.view.showErrorAndGoToServicesMenu()
    }
}
