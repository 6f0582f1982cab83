/*
 * Handles a failed SET_PROFILE call by tagging and recording the error with Crashlytics. It then
 * tries the presenter's token flow, and tries network-error display only if the token flow
 * declines. A generic error is shown when neither handles it.
 */
package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

import app.model.StringHelper
import app.model.UpdateUserData
import retrofit2.HttpException

/**
 * Gestisce l'errore della chiamata all'API di modifica dati utenza.
 */
class SetProfileErrorHandler(
    private val presenter: ModifyProfilePresenter,
    private val updateUserData: UpdateUserData
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", "SET_PROFILE")
        // HTTP failures log the response code that StringHelper appends, while other errors log a
        // fixed message.
        if (it is HttpException) {
            val builder = StringBuilder("Error code ")
            presenter.crashlytics.recordException(
                Exception(StringHelper.appendResponseCodeString(it, builder, " for request SET_PROFILE"))
            )
        } else {
            StringHelper.recordException("Error for request SET_PROFILE", presenter.crashlytics)
        }
        if (!presenter.controlTokenFlow(it) &&
            !presenter.checkAndDisplayNetworkError(it)) {
            presenter.view.showGenericError()
        }
    }
}
