/*
 * Ignores the error and calls the presenter's user fetch again.
 */
package com.lorrivia.mobile.edistribuzione.presenter.splash

class GetUserFailureHandler(
    private val presenter: SplashPresenter
) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        presenter.executeGetUser()
    }
}
