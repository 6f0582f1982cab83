/*
 * Parameterless callback that makes the presenter's view show its generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.open_meter_plan

class ShowGenericErrorAction(val presenter: OpenMeterPlanPodsPresenter) : () -> Unit {

    override fun invoke() {
        presenter.view.showGenericError()
    }
}
