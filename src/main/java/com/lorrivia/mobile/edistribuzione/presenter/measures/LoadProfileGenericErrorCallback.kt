/*
 * A no-argument callback that shows the generic error on the presenter's view.
 */
package com.lorrivia.mobile.edistribuzione.presenter.measures

class LoadProfileGenericErrorCallback(private val presenter: MeasuresPresenter) : () -> Unit {
    override fun invoke() = presenter.view.showGenericError()
}
