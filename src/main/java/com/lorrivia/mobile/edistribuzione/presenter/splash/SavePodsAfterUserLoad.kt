/*
 * Once a user load succeeds, this saves the captured pods under userId. Success, completion and
 * failure of that save all lead to goToHomeScreen with the captured user.
 */
package com.lorrivia.mobile.edistribuzione.presenter.splash

import app.model.Pod
import app.model.User

internal class SavePodsAfterUserLoad(
    private val presenter: SplashPresenter,
    private val userId: String,
    private val pods: List<Pod>,
    private val user: User,
) : (User) -> Unit {
    override fun invoke(loadedUser: User) {
        presenter.savePODsUseCase.execute(
            userId,
            pods,
            false,
            GoToHomeOnPodsSaved(presenter, user),
            GoToHomeOnPodsSaveAction(presenter, user),
            GoToHomeOnPodsSaveFailure(presenter, user),
        )
    }
}
