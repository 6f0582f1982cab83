/*
 * A no-argument callback that only asks the view to show its generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

class ShowGenericErrorLambda(private val presenter: ContactProfilePresenterImpl) : () -> Unit {
    override fun invoke() {
        presenter.view.showGenericError()
    }
}
