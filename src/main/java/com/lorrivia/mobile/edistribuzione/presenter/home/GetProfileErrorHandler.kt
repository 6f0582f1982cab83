/*
 * Error callback for the GET_PROFILE request that tags the failure and records it in Crashlytics,
 * then passes it to the presenter's token flow. The view shows its data error and closes only when
 * that flow does not take over.
 */
package com.lorrivia.mobile.edistribuzione.presenter.home

import app.model.GetUserDataRequest
import app.model.StringHelper
import retrofit2.HttpException

class GetProfileErrorHandler(
    private val presenter: HomePresenter2,
    private val getUserData: GetUserDataRequest
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        presenter.crashlytics.setCustomKey(
            "method_user",
            "GET_PROFILE"
        )
        // HTTP failures put their response code into the recorded message, and every other failure
        // gets a fixed message.
        if (it is HttpException) {
            presenter.crashlytics.recordException(
                Exception(
                    StringHelper.appendResponseCodeString(
                        it,
                        StringBuilder("Error code "),
                        " for request GET_PROFILE"
                    )
                )
            )
        } else {
            StringHelper.recordException(
                "Error for request GET_PROFILE",
                presenter.crashlytics
            )
        }

        if (!presenter.controlTokenFlow(it)) {
            presenter.view.showErrorDataAndClose()
        }
    }
}
