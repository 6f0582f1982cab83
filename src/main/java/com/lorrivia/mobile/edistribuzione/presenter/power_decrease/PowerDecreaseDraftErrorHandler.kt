/*
 * Records a failure of the request that loads an existing draft in Crashlytics, under the method
 * user key. It then clears the loading state and shows a generic error unless controlTokenFlow
 * returns true.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_decrease

import app.model.StringHelper
import retrofit2.HttpException

/**
 * Used to handle an error from the request that retrieves an existing power decrease draft.
 */
class PowerDecreaseDraftErrorHandler(
    private val presenter: PowerDecreasePresenterImpl,
    private val methodUser: String,
    private val draftId: String
) : ((Throwable) -> Unit) {

    override fun invoke(error: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        if (error is HttpException) {
            val builder = StringBuilder("Error code ")
            StringHelper.appendResponseCode(error, builder, " for request ")
            presenter.crashlytics.recordException(Exception(builder.append(methodUser).toString()))
        } else {
            presenter.crashlytics.recordException(Exception("Error for request $methodUser"))
        }
        // Loading is hidden on every path, before the token check decides whether a generic error
        // follows.
        presenter.view.hideLoading()
        if (!presenter.controlTokenFlow(error)) {
            presenter.view.showGenericError()
        }
    }
}
