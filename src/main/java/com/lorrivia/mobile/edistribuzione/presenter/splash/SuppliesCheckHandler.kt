/*
 * For the user's locally held pods, an empty list triggers a supplies fetch, while a non-empty
 * list saves the user directly.
 */
package com.lorrivia.mobile.edistribuzione.presenter.splash

import app.model.Pod
import app.model.User

class SuppliesCheckHandler(private val presenter: SplashPresenter, private val user: User) : Function1<List<Pod>, Unit> {
    override fun invoke(pods: List<Pod>) {
        if (pods.isEmpty()) {
            presenter.executeGetSupplies(user)
        } else {
            presenter.executeSaveUser(user)
        }
    }
}
