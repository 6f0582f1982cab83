package com.lorrivia.mobile.edistribuzione.presenter.verify_counter

import app.model.CompilationHelp
import app.model.StringHelper
import retrofit2.HttpException

/**
 * CounterErrorLogHandler is a Function1 that handle the flow of VerifyCounterPresenter's compilation help request when there is an error with the request
 *
 * @property presenter The VerifyCounterPresenter.
 * @property methodUser The method name that trigger the error
 * @param compilationHelp The request that failed.
 * @return A function that handles the error flow of the compilation help request
 * @see Function1
 * @see Unit
 * @see Throwable
 */
class CounterErrorLogHandler(
        private val presenter: VerifyCounterPresenter,
        private val methodUser: String,
        @Suppress("UNUSED_PARAMETER") private val compilationHelp: CompilationHelp
): Function1<Throwable, Unit> {

    /**
     * Unlike the other error handlers, this one neither hides loading nor shows an error. After
     * logging, the flow goes on through onPrecompiledPODOK(false), the same as when several PODs
     * come back.
     */
    override fun invoke(throwable: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        if (throwable is HttpException) {
            val builder = StringBuilder("Error code ")
            // The message is "Error code ", then what appendResponseCode adds, then methodUser
            // appended last.
            StringHelper.appendResponseCode(
                    throwable,
                    builder,
                    " for request "
            )
            presenter.crashlytics.recordException(
                    Exception(
                            builder.append(methodUser).toString()
                    )
            )
        } else {
            presenter.crashlytics.recordException(Exception("Error for request $methodUser"))
        }

        presenter.onPrecompiledPODOK(false)
    }
}
