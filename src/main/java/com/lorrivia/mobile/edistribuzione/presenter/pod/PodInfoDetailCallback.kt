package com.lorrivia.mobile.edistribuzione.presenter.pod

import app.view2.PodInfoView2

import app.model.Pod

/**
 * Throws ClassCastException if the view is not a PodInfoView2.
 */
internal class PodInfoDetailCallback(private val presenter: PODModifyPresenterImpl): (Pod) -> Unit{
    override fun invoke(pod: Pod) {
        (presenter.getView() as PodInfoView2).showPodInfoDetail(pod)

    }
}
