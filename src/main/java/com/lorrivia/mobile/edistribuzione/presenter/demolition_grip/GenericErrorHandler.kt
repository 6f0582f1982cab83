/*
 * No-argument callback that only asks the presenter's view to show its generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.demolition_grip

class GenericErrorHandler(
    private val presenter : DemolitionGripPresenter
) : () -> Unit {
    override fun invoke() {
        presenter.view.showGenericError()
    }
}
