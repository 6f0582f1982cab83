/*
 * Argument-less failure callback that always shows the presenter view's generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.pod

class PreviousPageFailureAction(private val presenter: PodSelectionPresenter) : () -> Unit {

    override fun invoke() {
        presenter.view!!.showGenericError()
    }

}
