/*
 * Failure callback that shows the generic error on PodPresenter's view.
 */
package com.lorrivia.mobile.edistribuzione.presenter.pod

class ReadingsFailureHandler(private val presenter: PodPresenter): Function0<Unit> {
    override fun invoke() {
        presenter.view.showGenericError()
    }
}
