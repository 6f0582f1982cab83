/*
 * Error callback for POD detail requests: shows a generic error unless the presenter already
 * displayed a network error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.pod

import app.view2.PodInfoView2

internal class PodDetailErrorHandler(private val presenter: PODModifyPresenterImpl): (Throwable) -> Unit{
    override fun invoke(p1: Throwable) {
        if(!presenter.checkAndDisplayNetworkError(p1)){
            (presenter.getView() as PodInfoView2).showGenericError()
        }

    }
}
