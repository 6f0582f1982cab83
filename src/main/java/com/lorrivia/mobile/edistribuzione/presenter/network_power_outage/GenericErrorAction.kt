/*
 * A no-argument callback that only asks the presenter's view to show its generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.network_power_outage

/**
 * Action for generic error.
 */
class GenericErrorAction(
    private val presenter: NetworkPowerOutagePresenterImpl
) : () -> Unit {
    override fun invoke() {
        presenter.view.showGenericError()
    }
}
