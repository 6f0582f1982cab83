package com.lorrivia.mobile.edistribuzione.presenter.verify_counter

import app.model.AddDraft
import app.model.StringHelper
import retrofit2.HttpException
import app.view2.VerifyCounterView

/**
 * AddDraftErrorHandler is a Function1 that handle the flow of VerifyCounterPresenter's add draft request when there is an error with the request
 *
 * @property presenter The VerifyCounterPresenter.
 * @property methodUser The method name that trigger the error
 * @param addDraft The request that failed.
 * @return A function that handles the error flow of the add draft request
 * @see Function1
 * @see VerifyCounterView
 * @see Unit
 * @see Throwable
 */
class AddDraftErrorHandler(
        private val presenter: VerifyCounterPresenter,
        private val methodUser: String,
        @Suppress("UNUSED_PARAMETER") private val addDraft: AddDraft
): Function1<Throwable, Unit> {

    override fun invoke(throwable: Throwable) {
        // Tagging comes first, so the recorded exception carries the failing method name.
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        // The HTTP message is "Error code ", then what appendResponseCode adds, then methodUser.
        if (throwable is HttpException) {
            val builder = StringBuilder("Error code ")
            StringHelper.appendResponseCode(throwable, builder, " for request ")
            presenter.crashlytics.recordException(Exception(builder.append(methodUser).toString()))
        } else {
            presenter.crashlytics.recordException(Exception("Error for request $methodUser"))
        }

        presenter.view.hideLoading()
        // If controlTokenFlow returns true, no generic error is shown. Loading is already hidden
        // in both cases.
        if(!presenter.controlTokenFlow(throwable)) {
            presenter.view.showGenericError()
        }
    }
}
