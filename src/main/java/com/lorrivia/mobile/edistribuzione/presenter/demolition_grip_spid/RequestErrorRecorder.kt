/*
 * Error callback that logs the failing request name to Crashlytics, records an exception built
 * from the throwable, and hides loading. It shows a generic error only if controlTokenFlow returns
 * false.
 */
package com.lorrivia.mobile.edistribuzione.presenter.demolition_grip_spid

import app.model.StringHelper
import retrofit2.HttpException

class RequestErrorRecorder(
    private val presenter: DemolitionGripSPIDPresenter,
    private val methodUser: String,
    private val draftID: String,
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        presenter.crashlytics.recordException(
            if (it is HttpException) {
                val builder = StringBuilder("Error code ")
                StringHelper.appendErrorCode(it, builder, " for request ")
                Exception(builder.append(methodUser).toString())
            } else {
                Exception("Error for request $methodUser")
            },
        )
        presenter.view.hideLoading()
        if (!presenter.controlTokenFlow(it)) {
            presenter.view.showGenericError()
        }
    }
}
