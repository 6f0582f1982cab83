/*
 * Error callback that hides the loading indicator and then shows the generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.measures

internal class HideLoadingErrorAction(
        private val presenter: MeasuresPresenter
) : (() -> Unit) {
    override fun invoke() {
        presenter.view.hideLoading()
        presenter.view.showGenericError()
    }
}
