/*
 * Zero-argument callback that shows the presenter view's generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_increase

class GenericErrorAction(
    private val presenter: PowerIncreasePresenterImpl
) : () -> Unit {

    override fun invoke() {
        presenter.view.showGenericError()
    }

}
