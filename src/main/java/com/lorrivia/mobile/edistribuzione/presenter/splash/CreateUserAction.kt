/*
 * A no-argument action that starts user creation on the presenter.
 */
package com.lorrivia.mobile.edistribuzione.presenter.splash

class CreateUserAction(
    private val presenter: SplashPresenter
) : Function0<Unit> {
    override fun invoke() {
        presenter.executeCreateUser()
    }
}
