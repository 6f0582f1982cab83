/*
 * No-argument callback that calls the presenter's view showErrorAndRestartApp.
 */
package com.lorrivia.mobile.edistribuzione.presenter.splash

class RestartAppOnError(
    private val presenter: SplashPresenter,
) : () -> Unit {
    override fun invoke() {
        presenter.view.showErrorAndRestartApp()
    }
}
