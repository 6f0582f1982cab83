/*
 * Ignores the error and calls user creation on the presenter again.
 */
package com.lorrivia.mobile.edistribuzione.presenter.splash

class CreateUserFailureHandler(
    private val presenter: SplashPresenter
) : ((Throwable) -> Unit) {
    override fun invoke(error: Throwable) {
        presenter.executeCreateUser()
    }
}
