/*
 * Failure callback: if checkAndDisplayNetworkError returns false for the throwable, the view falls
 * back to its generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.open_meter_plan

class TokenNetworkErrorHandler(val presenter: OpenMeterPlanPodsPresenter) :
    (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        if (!presenter.checkAndDisplayNetworkError(throwable)) {
            presenter.view.showGenericError()
        }
    }
}
