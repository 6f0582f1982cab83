/*
 * No-argument callback that ignores its context and calls the presenter's executeGetUser.
 */
package com.lorrivia.mobile.edistribuzione.presenter.splash

internal class GetUserAction(private val presenter: SplashPresenter) : () -> Unit {

    override fun invoke() {
        presenter.executeGetUser()
    }
}
