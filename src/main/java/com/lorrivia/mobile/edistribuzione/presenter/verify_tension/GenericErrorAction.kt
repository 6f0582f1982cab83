/*
 * A no-argument callback that shows the presenter view's generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.verify_tension

class GenericErrorAction(
    private val presenter: VerifyTensionPresenter
) : Function0<Unit> {
    override fun invoke() {
        presenter.view.showGenericError()
    }
}
