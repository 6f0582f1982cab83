/*
 * Handles a failed compilation help request by recording it to Crashlytics under the method_user
 * key and then reporting onPrecompiledPODOK(false). The failure therefore only skips POD
 * precompilation and shows no error message.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_decrease_spid

import app.model.CompilationHelp
import app.model.StringHelper
import retrofit2.HttpException

class RequestErrorLogger(private val presenter: PowerDecreaseSPIDPresenterImpl, private val methodUser: String, private val compilationHelp: CompilationHelp) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", this.methodUser)
        if (it is HttpException) {
            val builder = StringBuilder("Error code ")
            StringHelper.appendResponseCode(it, builder, " for request ")
            val cause = builder.append(this.methodUser).toString()
            this.presenter.crashlytics.recordException(Exception(cause))
        } else this.presenter.crashlytics.recordException(Exception("Error for request ${this.methodUser}"))
        // This handler does not call hideLoading or controlTokenFlow, unlike the other error
        // handlers.
        this.presenter.onPrecompiledPODOK(false)
    }
}
