/*
 * Error callback that ignores the throwable and has the view show an error and restart.
 */
package com.lorrivia.mobile.edistribuzione.presenter.splash

class RestartAppErrorHandler(
        private val presenter: SplashPresenter
) : ((Throwable) -> Unit) {
    override fun invoke(it: Throwable) {
        presenter.view.showErrorAndRestartApp()
    }
}
