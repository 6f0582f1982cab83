/*
 * Binds a user to a callback so that, once user data arrives, the presenter fetches pods with
 * both.
 */
package com.lorrivia.mobile.edistribuzione.presenter.splash

import app.model.User
import app.response.GetUserDataResponse

class GetPodsHandler(
    private val presenter: SplashPresenter,
    private val user: User
) : ((GetUserDataResponse) -> Unit) {
    override fun invoke(response: GetUserDataResponse) {
        presenter.executeGetPods(user, response)
    }
}
