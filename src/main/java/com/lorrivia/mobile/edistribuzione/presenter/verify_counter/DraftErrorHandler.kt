package com.lorrivia.mobile.edistribuzione.presenter.verify_counter

import app.model.StringHelper
import retrofit2.HttpException
import app.view2.VerifyCounterView

/**
 * DraftErrorHandler is a Function1 that handle the flow of VerifyCounterPresenter's draft retrieval request when there is an error with the request
 *
 * @property presenter The VerifyCounterPresenter.
 * @property methodUser The method name that trigger the error
 * @property draftID The draft ID used for the request
 * @return A function that handles the error flow of the draft retrieval request
 * @see Function1
 * @see VerifyCounterView
 * @see Unit
 * @see Throwable
 */
class DraftErrorHandler(
        private val presenter: VerifyCounterPresenter,
        private val methodUser: String,
        @Suppress("UNUSED_PARAMETER") private val draftID: String
): Function1<Throwable, Unit> {

    override fun invoke(throwable: Throwable) {
        // The custom key is set before recordException so the report names the method that failed.
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        // Non-HTTP throwables carry no response code and get a fixed message with methodUser.
        if (throwable is HttpException) {
            val builder = StringBuilder("Error code ")
            StringHelper.appendResponseCode(throwable, builder, " for request ")
            presenter.crashlytics.recordException(Exception(builder.append(methodUser).toString()))
        }else {
            presenter.crashlytics.recordException(Exception("Error for request $methodUser"))
        }

        presenter.view.hideLoading()
        // A generic error is shown only when controlTokenFlow returns false. hideLoading always
        // runs first.
        if(!presenter.controlTokenFlow(throwable)) {
            presenter.view.showGenericError()
        }
    }
}
