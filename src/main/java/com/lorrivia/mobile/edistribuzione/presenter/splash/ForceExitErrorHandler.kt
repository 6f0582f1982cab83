package com.lorrivia.mobile.edistribuzione.presenter.splash

/**
 * Any error, whatever its type, makes the view force-exit the app.
 */
class ForceExitErrorHandler(private val presenter: SplashPresenter): Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        presenter.view.forceExitApp()
    }
}
