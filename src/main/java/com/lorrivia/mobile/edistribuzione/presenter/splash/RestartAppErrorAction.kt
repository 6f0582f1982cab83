/*
 * No-argument action that has the view show an error and restart the app.
 */
package com.lorrivia.mobile.edistribuzione.presenter.splash

class RestartAppErrorAction(private val presenter: SplashPresenter) : Function0<Unit> {
    override fun invoke() {
        presenter.view.showErrorAndRestartApp()
    }
}
