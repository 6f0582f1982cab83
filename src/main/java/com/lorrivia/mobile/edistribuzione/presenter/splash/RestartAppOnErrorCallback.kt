/*
 * Error callback that ignores the Throwable and calls the presenter's view showErrorAndRestartApp.
 */
package com.lorrivia.mobile.edistribuzione.presenter.splash

internal class RestartAppOnErrorCallback(
    private val presenter: SplashPresenter,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        presenter.view.showErrorAndRestartApp()
    }
}
