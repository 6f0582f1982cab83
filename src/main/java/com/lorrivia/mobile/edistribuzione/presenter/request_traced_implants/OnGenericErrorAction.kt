/*
 * No-argument callback that shows the generic error on the presenter's view, cast to
 * RequestTracedImplantsView.
 */
package com.lorrivia.mobile.edistribuzione.presenter.request_traced_implants

import app.view2.RequestTracedImplantsView

class OnGenericErrorAction(
    private val presenter: RequestTracedImplantsPresenterImpl
) : () -> Unit {
    override fun invoke() {
        (presenter.getView() as RequestTracedImplantsView).showGenericError()
    }
}
