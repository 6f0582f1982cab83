/*
 * Error callback that records a failed request to Crashlytics, tagged with the request name under
 * the "method_user" key. It then hides loading and shows a generic error, unless the presenter's
 * controlTokenFlow returns true for the throwable.
 */
package com.lorrivia.mobile.edistribuzione.presenter.demolition_grip_spid

import app.model.StringHelper
import retrofit2.HttpException

class DraftErrorRecorder(
    private val presenter: DemolitionGripSPIDPresenter,
    private val methodUser: String,
    private val draftID: String,
    private val lastModifiedDate: String,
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
