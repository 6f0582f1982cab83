/*
 * Error callback that drops the throwable and calls the presenter's executeGetUser again.
 */
package com.lorrivia.mobile.edistribuzione.presenter.splash

internal class GetUserErrorHandler(private val presenter: SplashPresenter) : (Throwable) -> Unit {

    override fun invoke(p1: Throwable) {
        presenter.executeGetUser()
    }
}
