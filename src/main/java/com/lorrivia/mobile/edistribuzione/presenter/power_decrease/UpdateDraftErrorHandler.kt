/*
 * Error callback for the update draft request: the failure is recorded in Crashlytics with
 * methodUser as a custom key and, for an HttpException, its status code. Loading is hidden and the
 * generic error appears unless controlTokenFlow returns true.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_decrease

import app.model.UpdateDraft
import retrofit2.HttpException

internal class UpdateDraftErrorHandler(
    private val presenter: PowerDecreasePresenterImpl,
    private val methodUser: String,
    private val updateDraft: UpdateDraft
) : (Throwable) -> Unit{
    override fun invoke(it: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        presenter.crashlytics.recordException(
            if (it is HttpException)
                Exception("Error code ${it.code()} for request $methodUser")
            else
                Exception("Error for request $methodUser")
        )

        presenter.view.hideLoading()
        if (!presenter.controlTokenFlow(it))
            presenter.view.showGenericError()
    }
}
