/*
 * A no-argument action that makes the presenter's view show the generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

class ShowGenericErrorAction(
    private val presenter: ContactProfilePresenterImpl
) : () -> Unit {
    override fun invoke() = presenter.view.showGenericError()
}
