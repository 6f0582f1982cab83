package com.lorrivia.mobile.edistribuzione.presenter.verify_counter

import app.model.StringHelper
import app.model.UpdateDraft
import retrofit2.HttpException
import app.view2.VerifyCounterView

/**
 * UpdateDraftErrorHandler is a Function1 that handle the flow of VerifyCounterPresenter's update draft request when there is an error with the request
 *
 * @property presenter The VerifyCounterPresenter.
 * @property methodUser The method name that trigger the error
 * @param updateDraft The request that failed.
 * @return A function that handles the error flow of the update draft request
 * @see Function1
 * @see VerifyCounterView
 * @see Unit
 * @see Throwable
 */
class UpdateDraftErrorHandler(
        private val presenter: VerifyCounterPresenter,
        private val methodUser: String,
        @Suppress("UNUSED_PARAMETER") private val updateDraft: UpdateDraft
): Function1<Throwable, Unit> {

    override fun invoke(throwable: Throwable) {
        // The key is set first so the recorded exception carries the name of the failing method.
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        // HTTP failures include their response code in the message. Every other throwable is
        // logged as "Error for request " plus methodUser.
        if (throwable is HttpException) {
            val builder = StringBuilder("Error code ")
            StringHelper.appendResponseCode(throwable, builder, " for request ")
            presenter.crashlytics.recordException(Exception(builder.append(methodUser).toString()))
        }else {
            presenter.crashlytics.recordException(Exception("Error for request $methodUser"))
        }

        presenter.view.hideLoading()
        // The generic error is shown only when controlTokenFlow returns false. Loading is hidden
        // in both cases, before this check.
        if(!presenter.controlTokenFlow(throwable)) {
            presenter.view.showGenericError()
        }
    }
}
