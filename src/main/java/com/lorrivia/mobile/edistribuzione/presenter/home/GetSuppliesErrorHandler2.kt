/*
 * Error callback for a GET_SUPPLIES request made through HomePresenter that tags the method and
 * records the failure in Crashlytics, then passes it to the token flow.
 */
package com.lorrivia.mobile.edistribuzione.presenter.home

import app.model.GetSuppliesRequest
import app.model.StringHelper
import retrofit2.HttpException

class GetSuppliesErrorHandler2(
    private val presenter: HomePresenter,
    private val getSupplies: GetSuppliesRequest
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        presenter.crashlytics.setCustomKey(
            "method_user",
            "GET_SUPPLIES"
        )
        if (it is HttpException) {
            presenter.crashlytics.recordException(
                Exception(
                    StringHelper.appendResponseCodeString(
                        it,
                        StringBuilder("Error code "),
                        " for request GET_SUPPLIES"
                    )
                )
            )
        } else {
            StringHelper.recordException(
                "Error for request GET_SUPPLIES",
                presenter.crashlytics
            )
        }

        // When the token flow does not take over, the loading indicator is hidden before the
        // error-and-close, so the fragment does not keep showing it.
        if (!presenter.controlTokenFlow(it)) {
            presenter.view.hideLoadingFromFragment()
            presenter.view.showErrorDataAndClose()
        }
    }
}
