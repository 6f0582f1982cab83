package com.lorrivia.mobile.edistribuzione.presenter.pod

/**
 * Shows a generic error when the pod detail request fails.
 */
internal class ShowPodDetailErrorAction(private val presenter: PodPresenter2): () -> Unit{
    override fun invoke() {
        (presenter.getView() as PodDetailView).showGenericError()

    }
}
