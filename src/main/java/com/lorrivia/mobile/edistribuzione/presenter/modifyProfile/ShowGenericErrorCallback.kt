/*
 * Shows the generic error on a ModifyProfilePresenter's view when invoked.
 */
package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

class ShowGenericErrorCallback(
    private val presenter: ModifyProfilePresenter
) : () -> Unit {
    override fun invoke() = presenter.view.showGenericError()
}
