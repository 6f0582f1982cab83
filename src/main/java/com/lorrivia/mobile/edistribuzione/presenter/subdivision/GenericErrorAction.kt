/*
 * No-argument action that shows the view's generic error message.
 */
package com.lorrivia.mobile.edistribuzione.presenter.subdivision

class GenericErrorAction(
    private val presenter: SubdivisionPresenter
) : Function0<Unit> {
    override fun invoke() {
        presenter.view.showGenericError()
    }
}
