package com.lorrivia.mobile.edistribuzione.presenter.pod

/**
 * Shows a generic error if the current user cannot be loaded.
 */
internal class ShowPodDetailGenericErrorAction(private val presenter: PodPresenter2): () -> Unit{
    override fun invoke() {
        (presenter.getView() as PodDetailView).showGenericError()
    }
}
