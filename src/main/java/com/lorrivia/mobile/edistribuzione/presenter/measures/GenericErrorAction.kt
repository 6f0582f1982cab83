/*
 * Error callback that shows the measures view's generic error and leaves the loading indicator
 * unchanged.
 */
package com.lorrivia.mobile.edistribuzione.presenter.measures

internal class GenericErrorAction (
        private val presenter: MeasuresPresenter
) : (() -> Unit) {
    override fun invoke() {
        presenter.view.showGenericError()
    }
}
