/*
 * Behaves the same as ShowPodDetailErrorAction: each call shows a generic error on the presenter's
 * PodInfoView2.
 */
package com.lorrivia.mobile.edistribuzione.presenter.pod

import app.view2.PodInfoView2

internal class ShowPodDetailGenericErrorAction(private val presenter: PODModifyPresenterImpl): () -> Unit{
    override fun invoke() {
        (presenter.getView() as PodInfoView2).showGenericError()
    }
}
