package com.lorrivia.mobile.edistribuzione.presenter.verify_counter

import app.model.SendDraft
import app.model.StringHelper
import retrofit2.HttpException
import app.view2.VerifyCounterView

/**
 * SendDraftErrorHandler is a Function1 that handle the flow of VerifyCounterPresenter's send draft request when there is an error with the request
 *
 * @property presenter The VerifyCounterPresenter.
 * @property methodUser The method name that trigger the error
 * @param sendDraft The request that failed.
 * @return A function that handles the error flow of the send draft request
 * @see Function1
 * @see VerifyCounterView
 * @see Unit
 * @see Throwable
 */
class SendDraftErrorHandler(
        private val presenter: VerifyCounterPresenter,
        private val methodUser: String,
        @Suppress("UNUSED_PARAMETER") private val sendDraft: SendDraft
): Function1<Throwable, Unit> {

    override fun invoke(throwable: Throwable) {
        // The method_user key is set before recording, so every report from here is tagged with
        // methodUser.
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        // For HTTP errors the text is "Error code ", the appended response code, " for request ",
        // then methodUser.
        if (throwable is HttpException) {
            val builder = StringBuilder("Error code ")
            StringHelper.appendResponseCode(throwable, builder, " for request ")
            presenter.crashlytics.recordException(Exception(builder.append(methodUser).toString()))
        }else {
            presenter.crashlytics.recordException(Exception("Error for request $methodUser"))
        }

        presenter.view.hideLoading()
        // The generic error is skipped when controlTokenFlow returns true. Loading is hidden
        // before that check.
        if(!presenter.controlTokenFlow(throwable)) {
            presenter.view.showGenericError()
        }
    }
}
