/*
 * Error callback that shows the generic error only when checkAndDisplayNetworkError returns false
 * for the throwable.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_increase

class NetworkErrorHandler(
    private val presenter: PowerIncreasePresenterImpl
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        if (!presenter.checkAndDisplayNetworkError(throwable)) {
            presenter.view.showGenericError()
        }
    }

}
