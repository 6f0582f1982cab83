/*
 * Loads the user's PODs through the presenter's use case and hands them to the view. An empty
 * result reaches the view as an empty list, so the view receives a list in both cases.
 */
package com.lorrivia.mobile.edistribuzione.presenter.home

import app.model.Pod
import app.model.User

class LoadPodsForUserHandler(private val presenter: HomePresenter) : Function1<User, Unit> {
    override fun invoke(user: User) {
        // The four optional filters between the id and the callbacks keep their defaults
        presenter.getPODsUseCase.execute(user.id,
            onSuccess = { response: List<Pod> ->
                presenter.view.onPODList(response)
            },
            onEmpty = {
                presenter.view.onPODList(ArrayList())
            },
            onError = { throwable: Throwable ->
                if (!presenter.checkAndDisplayNetworkError(throwable)) {
                    presenter.view.showGenericError()
                }
            }
        )
    }
}
