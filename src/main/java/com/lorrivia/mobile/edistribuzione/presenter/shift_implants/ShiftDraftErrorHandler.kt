/*
 * Failure callback shared by draft calls, with the method name passed in. It sets that name as the
 * crash key, records an exception with the response code when the failure is HTTP, hides loading
 * and shows the generic error unless controlTokenFlow returns true.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_implants

import app.model.StringHelper
import retrofit2.HttpException

class ShiftDraftErrorHandler(
    private val presenter: ShiftImplantsPresenter,
    private val methodUser: String,
    private val draftID: String,
    private val lastModifiedDate: String
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        if (it is HttpException) {
            val builder = StringBuilder("Error code ")
            StringHelper.appendResponseCode(it, builder, " for request ")
            // The method name is appended after whatever appendResponseCode adds, so the message
            // ends with the request name.
            presenter.crashlytics.recordException(Exception(builder.append(methodUser).toString()))
        } else {
            presenter.crashlytics.recordException(Exception("Error for request $methodUser"))
        }
        presenter.view.hideLoading()
        if (!presenter.controlTokenFlow(it))
            presenter.view.showGenericError()
    }
}
