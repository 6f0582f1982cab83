/*
 * A no-argument callback that shows the presenter view's generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.registration

class EmailCheckGenericErrorAction(
    private val presenter: FullRegistrationEmailPresenterImpl
): Function0<Unit> {
    override fun invoke() {
        presenter.view.showGenericError()
    }
}
