package com.lorrivia.mobile.edistribuzione.presenter.home

import app.model.Pod
import app.model.User
import app.view2.GraphsView

/**
 * Receives the user's stored PODs (the favourite first) found at start: the loading ends and the list goes to the
 * screen, which fills its POD spinner from it.
 */
class GetPodsHandler(
    private val presenter: HomeReadingsPresenter,
    private val user: User
) : (List<Pod>) -> Unit {

    override fun invoke(pods: List<Pod>) {
        (presenter.view as GraphsView).hideLoadingFromFragment()
        (presenter.view as GraphsView).onPODList(pods)
    }
}
