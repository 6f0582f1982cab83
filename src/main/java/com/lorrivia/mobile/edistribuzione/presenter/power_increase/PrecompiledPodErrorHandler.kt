/*
 * Records a failed precompiled-POD lookup as a non-fatal exception tagged with methodUser. It then
 * reports the outcome to the presenter through onPrecompiledPODOK(false) and does not touch the
 * view.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_increase

import app.model.CompilationHelp
import app.model.StringHelper
import retrofit2.HttpException

class PrecompiledPodErrorHandler(private val presenter: PowerIncreasePresenterImpl, private val methodUser: String, private val compilationHelp: CompilationHelp)
    : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        when (error) {
            is HttpException -> {
                val build = StringBuilder("Error code ")
                StringHelper.appendResponseCode(error, build, " for request ")
                val exceptionMsg = build.append(methodUser).toString()
                presenter.crashlytics.recordException(Exception(exceptionMsg))
            }
            else -> {
                val exceptionMsg = "Error for request $methodUser"
                presenter.crashlytics.recordException(Exception(exceptionMsg))
            }
        }
        // Unlike the other error handlers here, this one neither updates the view nor consults
        // controlTokenFlow. The presenter decides what follows a false result.
        presenter.onPrecompiledPODOK(false)
    }
}
