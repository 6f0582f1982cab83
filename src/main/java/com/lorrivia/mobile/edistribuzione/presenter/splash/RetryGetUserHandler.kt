/*
 * Error callback that drops the throwable and runs the presenter's user fetch again.
 */
package com.lorrivia.mobile.edistribuzione.presenter.splash

class RetryGetUserHandler(private val presenter: SplashPresenter) : ((Throwable) -> Unit) {
    override fun invoke(it: Throwable) {
        presenter.executeGetUser()
    }
}
