/*
 * Callback that hides the loading indicator first and then shows the generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.gse_terna

class ComplianceLoadErrorAction(private val presenter: GseTernaPresenter) : () -> Unit {
    override fun invoke() {
        val view = presenter.view
        view.hideLoading()
        view.showGenericError()
    }
}
