/*
 * Success callback for the pods save that ignores the saved pod list and calls goToHomeScreen with
 * the user captured at construction.
 */
package com.lorrivia.mobile.edistribuzione.presenter.splash

import app.model.Pod
import app.model.User

internal class GoToHomeOnPodsSaved(
    private val presenter: SplashPresenter,
    private val user: User,
) : (List<Pod>) -> Unit {
    override fun invoke(pods: List<Pod>) {
        presenter.view.goToHomeScreen(user)
    }
}
