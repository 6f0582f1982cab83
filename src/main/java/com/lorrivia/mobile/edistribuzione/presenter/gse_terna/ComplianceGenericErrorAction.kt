/*
 * Callback that shows the presenter view's generic error and does nothing else.
 */
package com.lorrivia.mobile.edistribuzione.presenter.gse_terna

class ComplianceGenericErrorAction(private val presenter: GseTernaPresenter) : () -> Unit {
    override fun invoke() {
        presenter.view.showGenericError()
    }
}
