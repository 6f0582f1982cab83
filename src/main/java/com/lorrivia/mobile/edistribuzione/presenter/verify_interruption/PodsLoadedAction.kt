/*
 * Passes the loaded POD list straight to the view's getPods.
 */
package com.lorrivia.mobile.edistribuzione.presenter.verify_interruption

import app.model.Pod

class PodsLoadedAction(
    private val presenter: PodVerificationPresenter
) : (List<Pod>) -> Unit {
    override fun invoke(pods: List<Pod>) {
        presenter.view.getPods(pods)
    }
}
